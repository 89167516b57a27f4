/*
 * Paging task mark built on APageTaskMark and filtered by an int order type, which is fixed at
 * construction. toString prints the type first, followed by the parent's paging fields.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * Paged group ticket orders of one order type.
 */
public class GroupTicketOrderListTaskMark extends APageTaskMark {
    private int type;

    public GroupTicketOrderListTaskMark(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "GroupTicketOrderListTaskMark{type=" + type +
                "} " + super.toString();
    }
}
