/*
 * ATaskMark subclass adding no fields; toString places a constant label before the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class YidongCardChangeMoneyTaskMark extends ATaskMark {


    @Override
    public String toString() {
        return "YidongCardChangeMoneyTaskMark{} " + super.toString();
    }
}
