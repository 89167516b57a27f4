/*
 * Delete task mark carrying the int id of the favourite to remove, fixed at construction. toString
 * prints the id ahead of the ATaskMark text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Removal of one favourite.
 */
public class DeleteFavoriteTaskMark extends ATaskMark {
    private int id;

    public DeleteFavoriteTaskMark(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "DeleteFavoriteTaskMark{id=" + id +
                "} " + super.toString();
    }
}
