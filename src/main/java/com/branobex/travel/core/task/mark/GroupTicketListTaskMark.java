/*
 * Stateless APageTaskMark subclass; its toString puts a constant label before the superclass's
 * string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

public class GroupTicketListTaskMark extends APageTaskMark {

    @Override
    public String toString() {
        return "GroupTicketListTaskMark{} " + super.toString();
    }
}
