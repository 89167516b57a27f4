/*
 * Paging task mark built on APageTaskMark for one car list type. The int type cannot change after
 * construction, and toString prints it before the parent's fields.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * Paged car list of one type.
 */
public class CarListTaskMark extends APageTaskMark {
    private int type;

    public CarListTaskMark(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CarListTaskMark{type=" + type +
                "} " + super.toString();
    }
}
