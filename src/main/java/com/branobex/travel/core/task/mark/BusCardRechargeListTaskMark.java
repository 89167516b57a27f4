/*
 * Marks a paged recharge-list task by a pay type string, which only the constructor assigns.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * Paged recharge packages for one pay type.
 */
public class BusCardRechargeListTaskMark extends APageTaskMark {
    private String payType;

    public BusCardRechargeListTaskMark(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    @Override
    public String toString() {
        // For pay type "A" the text starts BusCardRechargeListTaskMark{payType='A'} and the
        // parent's toString text follows.
        return "BusCardRechargeListTaskMark{payType='" + payType + '\'' +
                "} " + super.toString();
    }
}
