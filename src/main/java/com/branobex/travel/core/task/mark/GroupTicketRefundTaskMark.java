/*
 * Refund task mark holding the int id of the group ticket order, with no setter. toString lists
 * the id before the ATaskMark text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Refund of one group ticket order.
 */
public class GroupTicketRefundTaskMark extends ATaskMark {
    private int id;

    public GroupTicketRefundTaskMark(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "GroupTicketRefundTaskMark{id=" + id +
                "} " + super.toString();
    }
}
