/*
 * Task mark for a bus card refund that carries only the order id, as a String. toString prints the
 * id first and then the ATaskMark text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Refund of one bus card recharge order.
 */
public class BusCardRefundTaskMark extends ATaskMark {
    private String orderId;

    public BusCardRefundTaskMark(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "BusCardRefundTaskMark{orderId='" + orderId + '\'' +
                "} " + super.toString();
    }
}
