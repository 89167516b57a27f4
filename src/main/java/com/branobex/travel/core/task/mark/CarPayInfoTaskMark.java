/*
 * An immutable task mark pairing an int payType with an orderNo string; both are set once in the
 * constructor and printed by toString.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class CarPayInfoTaskMark extends ATaskMark {

    private int payType;
    private String orderNo;

    public CarPayInfoTaskMark(int payType, String orderNo) {
        this.payType = payType;
        // Stored as given, so a null orderNo prints as 'null'.
        this.orderNo = orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public String toString() {
        return "CarPayInfoTaskMark{" +
                "payType=" + payType +
                ", orderNo='" + orderNo + '\'' +
                "} " + super.toString();
    }
}
