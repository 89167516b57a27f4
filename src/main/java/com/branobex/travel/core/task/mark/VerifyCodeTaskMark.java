/*
 * Field-free ATaskMark subclass; its toString puts a constant label before the parent's string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 获取验证码任务标签
 */
public class VerifyCodeTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "VerifyCodeTaskMark{} " + super.toString();
    }
}
