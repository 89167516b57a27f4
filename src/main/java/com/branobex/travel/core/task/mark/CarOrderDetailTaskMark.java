/*
 * Single-order task mark whose int id is set once in the constructor and has no setter. toString
 * shows the id followed by the ATaskMark text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Detail of one car order.
 */
public class CarOrderDetailTaskMark extends ATaskMark {
    private int id;

    public CarOrderDetailTaskMark(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CarOrderDetailTaskMark{id=" + id +
                "} " + super.toString();
    }
}
