/*
 * ATaskMark subclass with no state; its toString prefixes a fixed label to the parent's output.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 更新密码
 */
public class UpdatePwdTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "UpdatePwdTaskMark{} " + super.toString();
    }
}
