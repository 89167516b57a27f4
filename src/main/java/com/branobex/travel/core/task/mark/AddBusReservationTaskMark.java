/*
 * A task mark for route reservations that carries a BusBuyTicketConfirmInfo, set after
 * construction, and prints it ahead of the superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.core.bean.BusBuyTicketConfirmInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 *  线路预定Mark
 * 
 */
public class AddBusReservationTaskMark extends ATaskMark {

    /**
     * Stays null until setConfirmInfo is called; toString then prints confirmInfo=null.
     */
    private BusBuyTicketConfirmInfo confirmInfo ;

    public void setConfirmInfo(BusBuyTicketConfirmInfo confirmInfo) {
        this.confirmInfo = confirmInfo;
    }
    public BusBuyTicketConfirmInfo getConfirmInfo() {
        return confirmInfo;
    }

    @Override
    public String toString() {
        return "AddBusReservationTaskMark{" +
                "confirmInfo=" + confirmInfo +
                "} " + super.toString();
    }
}
