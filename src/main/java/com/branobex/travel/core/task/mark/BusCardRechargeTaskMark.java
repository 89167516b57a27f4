/*
 * An immutable task mark holding a card id, package ids and an int pay type, each set once in the
 * constructor and printed by toString.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 公交卡充值申请
 * 
 */
public class BusCardRechargeTaskMark extends ATaskMark {
    private String cardId;
    private String pckIds;
    private int    payType;

    /**
     * Takes pckIds before cardId, the reverse of the field order; both are Strings, so swapped
     * arguments compile without complaint.
     */
    public BusCardRechargeTaskMark(String pckIds,String cardId,int payType) {
        this.cardId = cardId;
        this.pckIds = pckIds;
        this.payType = payType;
    }

    public String getCardId() {
        return cardId;
    }

    public String getPckIds() {
        return pckIds;
    }

    public int getPayType() {
        return payType;
    }

    @Override
    public String toString() {
        return "BusCardRechargeTaskMark{" +
                "cardId=" + cardId +
                ", pckIds='" + pckIds + '\'' +
                ", payType=" + payType +
                "} " + super.toString();
    }
}
