/*
 * Stateless ATaskMark subclass; toString puts a constant label before the superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 首页标签
 */
public class HomeIndexTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "HomeIndexTaskMark{} " + super.toString();
    }
}
