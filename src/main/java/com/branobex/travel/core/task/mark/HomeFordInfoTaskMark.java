/*
 * ATaskMark subclass with no state; toString prepends a fixed label to the parent's string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 首页标签
 */
public class HomeFordInfoTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "HomeFordInfoTaskMark{} " + super.toString();
    }
}
