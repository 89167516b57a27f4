/*
 * An immutable task mark carrying one pckIds string from the constructor; toString prints it in
 * single quotes before the superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 公交卡充值金额
 * 
 */
public class BusCardRechargeAmountTaskMark extends ATaskMark {
    /**
     * Stored exactly as passed; a null value prints as 'null'.
     */
    private String pckIds;

    public BusCardRechargeAmountTaskMark(String pckIds) {
        this.pckIds = pckIds;
    }

    public String getPckIds() {
        return pckIds;
    }

    @Override
    public String toString() {
        return "BusCardRechargeAmountTaskMark{" +
                "pckIds='" + pckIds + '\'' +
                "} " + super.toString();
    }
}
