/*
 * Stateless ATaskMark subclass; toString prepends a fixed label to the superclass string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 注册触发任务标签
 */
public class RegisterTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "RegisterTaskMark{} " + super.toString();
    }
}
