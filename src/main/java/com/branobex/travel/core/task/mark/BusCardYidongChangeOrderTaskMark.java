/*
 * An immutable task mark holding an order id, an int pay type and a source string, all set by the
 * constructor and printed by toString.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 公交卡用易电卡支付充值申请
 * 
 */
public class BusCardYidongChangeOrderTaskMark extends ATaskMark {
    private String orderId;
    private int payType;
    private String source;


    public BusCardYidongChangeOrderTaskMark(String orderId, int payType, String source) {
        this.orderId = orderId;
        this.payType = payType;
        this.source = source;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayType() {
        return payType;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        // payType is an int but is printed inside quotes: payType 3 appears as payType='3'.
        return "BusCardYidongChangeOrderTaskMark{" +
                "orderId='" + orderId + '\'' +
                ", payType='" + payType + '\'' +
                ", source='" + source + '\'' +
                "} " + super.toString();
    }
}
