/*
 * ATaskMark subclass adding no state; toString prepends a fixed label to the parent's string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 获取预览图任务标签
 */
public class PreviewTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "PreviewTaskMark{} " + super.toString();
    }
}
