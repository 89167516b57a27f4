/*
 * An immutable task mark holding the int id of a card, set by the constructor and read through
 * getCardId; toString prints only a label.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class BusCardUnbindTaskMark extends ATaskMark {

    private int cardId;

    public int getCardId() {
        return cardId;
    }

    public BusCardUnbindTaskMark(int cardId) {
        this.cardId = cardId;
    }

    @Override
    public String toString() {
        return "BusCardUnbindTaskMark{} " + super.toString();
    }
}
