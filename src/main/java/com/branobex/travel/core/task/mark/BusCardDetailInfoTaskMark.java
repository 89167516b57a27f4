/*
 * Marks a card-detail task by a string card id, stored as given and assigned only in the
 * constructor.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Detail of one bus card.
 */
public class BusCardDetailInfoTaskMark extends ATaskMark {
    private String cardId;

    public BusCardDetailInfoTaskMark(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public String toString() {
        // The id is quoted, so a null card id prints as cardId='null'.
        return "BusCardDetailInfoTaskMark{cardId='" + cardId + '\'' +
                "} " + super.toString();
    }
}
