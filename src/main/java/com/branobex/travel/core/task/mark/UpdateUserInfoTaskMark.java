/*
 * Stateless ATaskMark subclass; toString places a constant label before the superclass's string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 更新用户信息任务标签
 */
public class UpdateUserInfoTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "UpdateUserInfoTaskMark{} " + super.toString();
    }
}
