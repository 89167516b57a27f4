/*
 * Task mark keyed by a single int id that is fixed when it is built. toString puts the id ahead of
 * the ATaskMark text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Detail of one car ticket.
 */
public class CarDetailTaskMark extends ATaskMark {
    private int id;

    public CarDetailTaskMark(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CarDetailTaskMark{id=" + id +
                "} " + super.toString();
    }
}
