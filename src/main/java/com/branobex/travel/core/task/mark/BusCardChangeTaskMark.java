/*
 * Marks a card-change task by an int card id that only the constructor assigns.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Change of one bus card.
 */
public class BusCardChangeTaskMark extends ATaskMark {
    private int cardId;

    public BusCardChangeTaskMark(int cardId) {
        this.cardId = cardId;
    }

    public int getCardId() {
        return cardId;
    }

    @Override
    public String toString() {
        // The card id is an int here but a string in BusCardDetailInfoTaskMark, so it prints
        // unquoted here.
        return "BusCardChangeTaskMark{cardId=" + cardId +
                "} " + super.toString();
    }
}
