/*
 * An immutable task mark holding a card id, an int pay type and a JSON text string, all fixed by
 * the constructor and printed in full by toString.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 公交卡用易电卡支付充值申请
 * 
 */
public class BusCardRechargeOrderTaskMark extends ATaskMark {
    private String cardId;
    private int    payType;
    private String dataJson;

    /**
     * The parameter order (dataJson, cardId, payType) differs from the field order; both leading
     * arguments are Strings, so a swapped call still compiles.
     */
    public BusCardRechargeOrderTaskMark(String dataJson, String cardId, int payType) {
        this.cardId = cardId;
        this.payType = payType;
        this.dataJson = dataJson;
    }

    public int getPayType() {
        return payType;
    }

    public String getCardId() {
        return cardId;
    }

    public String getDataJson() {
        return dataJson;
    }

    @Override
    public String toString() {
        return "BusCardRechargeOrderTaskMark{" +
                "cardId='" + cardId + '\'' +
                ", payType='" + payType + '\'' +
                ", dataJson='" + dataJson + '\'' +
                "} " + super.toString();
    }
}
