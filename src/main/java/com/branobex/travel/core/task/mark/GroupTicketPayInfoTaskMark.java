/*
 * ATaskMark subclass carrying an int pay type and an order number, both set once in the
 * constructor and read through getters; toString lists them before the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class GroupTicketPayInfoTaskMark extends ATaskMark {

    private int payType;

    private String orderNo;

    /**
     * orderNo is stored as given, so a null is kept and printed as "null" by toString.
     */
    public GroupTicketPayInfoTaskMark(int payType, String orderNo) {
        this.payType = payType;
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
