/*
 * Task mark for one group ticket order, identified by an int id that cannot change after
 * construction. toString prints the id ahead of the ATaskMark text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Detail of one group ticket order.
 */
public class GroupTicketOrderDetailTaskMark extends ATaskMark {
    private int id;

    public GroupTicketOrderDetailTaskMark(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "GroupTicketOrderDetailTaskMark{id=" + id +
                "} " + super.toString();
    }
}
