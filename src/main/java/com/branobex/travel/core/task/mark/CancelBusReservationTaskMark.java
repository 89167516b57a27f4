/*
 * A stateless ATaskMark subclass; its only override is toString, which adds a fixed label in
 * front.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 线路预定取消Mark
 * 
 */
public class CancelBusReservationTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "CancelBusReservationTaskMark{} " + super.toString();
    }
}
