/*
 * Field-free ATaskMark subclass; its toString prepends a constant label to whatever the parent
 * returns.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 创建订单
 */
public class GroupTicketCreateOrderTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "CarCreateOrderTaskMark{} " + super.toString();
    }
}
