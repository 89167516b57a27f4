/*
 * APageTaskMark subclass without fields; toString puts a fixed label before the superclass string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * 获取消息看列表任务
 */
public class MessageTaskMark extends APageTaskMark {

    @Override
    public String toString() {
        return "MessageTaskMark{} " + super.toString();
    }
}
