/*
 * Adds no fields to ATaskMark; toString prepends a constant label to the superclass string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 意见反馈看任务标签
 */
public class FeedBackTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "FeedBackTaskMark{} " + super.toString();
    }
}
