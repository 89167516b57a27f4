/*
 * Refund task mark that holds the car order's int id, with no setter to change it. toString shows
 * the id before the ATaskMark text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Refund of one car order.
 */
public class CarRefundTaskMark extends ATaskMark {
    private int id;

    public CarRefundTaskMark(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CarRefundTaskMark{id=" + id +
                "} " + super.toString();
    }
}
