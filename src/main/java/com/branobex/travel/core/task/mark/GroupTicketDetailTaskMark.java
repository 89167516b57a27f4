/*
 * Task mark for a single group ticket, keyed by an int id that is set only in the constructor.
 * toString shows the id and then the ATaskMark fields.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Detail of one group ticket.
 */
public class GroupTicketDetailTaskMark extends ATaskMark {
    private int id;

    public GroupTicketDetailTaskMark(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "GroupTicketDetailTaskMark{id=" + id +
                "} " + super.toString();
    }
}
