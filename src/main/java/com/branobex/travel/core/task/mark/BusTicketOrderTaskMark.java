/*
 * A task mark holding an int payType, fixed by the constructor and read through getPayType;
 * toString prints only the label and superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 公交车车票下单Mark
 * */
public class BusTicketOrderTaskMark extends ATaskMark {

    private int payType;

    public BusTicketOrderTaskMark(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    @Override
    public String toString() {
        return "BusTicketOrderTaskMark{} " + super.toString();
    }
}
