/*
 * Stateless APageTaskMark subclass; toString puts a fixed label before the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

public class TradeRecordTaskMark extends APageTaskMark {

    @Override
    public String toString() {
        return "TradeRecordTaskMark{} " + super.toString();
    }
}
