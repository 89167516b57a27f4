/*
 * A task mark holding a card id string, fixed by the constructor and printed in single quotes by
 * toString ahead of the superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 修改易电卡与账号的关系Mark
 */
public class ChangeYidongCardTaskMark extends ATaskMark {
    private String cardId;

    public ChangeYidongCardTaskMark(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public String toString() {
        return "ChangeYidongCardTaskMark{" +
                "cardId='" + cardId + '\'' +
                "} " + super.toString();
    }
}
