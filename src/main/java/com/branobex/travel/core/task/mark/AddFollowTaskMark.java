/*
 * Carries nothing beyond ATaskMark; only toString is overridden, prefixing a fixed label.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 添加订单关注Mark
 * 
 *
 */
public class AddFollowTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "AddFollowTaskMark{} " + super.toString();
    }
}
