/*
 * ATaskMark subclass without fields, told apart by type; toString prefixes a fixed label to
 * super's output.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 获取用户信息任务标签
 */
public class GetUserInfoTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "UpdateUserInfoTaskMark{} " + super.toString();
    }
}
