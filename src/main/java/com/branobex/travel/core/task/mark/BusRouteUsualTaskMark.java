/*
 * A stateless task mark; toString puts a fixed label before the superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 常开线路List列表
 * 
 */
public class BusRouteUsualTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "BusRouteUsualTaskMark{} " + super.toString();
    }
}
