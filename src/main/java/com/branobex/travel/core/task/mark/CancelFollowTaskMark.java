/*
 * Adds no fields to ATaskMark; toString prefixes a fixed label to the inherited text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 取消订单关注
 * 
 *
 */
public class CancelFollowTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "CancelFollowTaskMark{} " + super.toString();
    }
}
