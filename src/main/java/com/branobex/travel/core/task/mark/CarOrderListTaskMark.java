/*
 * Paging task mark built on APageTaskMark and narrowed by an int order type, which is fixed at
 * construction. toString prints the type and then the parent's fields.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * Paged car orders of one order type.
 */
public class CarOrderListTaskMark extends APageTaskMark {
    private int type;

    public CarOrderListTaskMark(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CarOrderListTaskMark{type=" + type +
                "} " + super.toString();
    }
}
