/*
 * Extends APageTaskMark without adding state; toString only prepends a fixed label to the
 * inherited text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * 公交卡列表
 */
public class BusCardListTaskMark extends APageTaskMark {
    @Override
    public String toString() {
        return "BusCardListTaskMark{} " + super.toString();
    }
}
