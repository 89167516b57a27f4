/*
 * ATaskMark subclass with public int fields for pay type and order type, both set by the
 * constructor; it keeps the inherited toString unchanged.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 支付
 */
public class PayInfoByTypeTaskMark extends ATaskMark {

    public int payType;

    public int getPayType() {
        return payType;
    }

    public int getOrderType() {
        return orderType;
    }

    public int orderType;

    public PayInfoByTypeTaskMark(int payType, int orderType) {
        this.payType = payType;
        this.orderType = orderType;
    }
}
