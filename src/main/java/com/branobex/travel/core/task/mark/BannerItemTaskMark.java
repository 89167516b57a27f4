/*
 * Marks a task by one banner type int, fixed at construction because only the constructor assigns
 * it.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Banner list of one banner type.
 */
public class BannerItemTaskMark extends ATaskMark {
    private int type;

    public BannerItemTaskMark(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // For type 3 this yields "BannerItemTaskMark{type=3} " followed by the parent's text.
        return "BannerItemTaskMark{type=" + type +
                "} " + super.toString();
    }
}
