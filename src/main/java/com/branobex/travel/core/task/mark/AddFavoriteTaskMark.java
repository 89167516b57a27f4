/*
 * An immutable task mark holding a favorite request's type and ticketId, set only through the
 * constructor and printed by toString.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 添加收藏任务Mark
 */

public class AddFavoriteTaskMark extends ATaskMark {

    //0-关注线路，1-关注站点
    private int type;
    /**
     * Stored as given, with no range check on it or on type.
     */
    private int ticketId;

    public AddFavoriteTaskMark(int type, int ticketId) {
        this.type = type;
        this.ticketId = ticketId;
    }

    public int getType() {
        return type;
    }

    public int getTicketId() {
        return ticketId;
    }

    @Override
    public String toString() {
        return "AddFavoriteTaskMark{" +
                "type=" + type +
                ", ticketId=" + ticketId +
                "} " + super.toString();
    }
}
