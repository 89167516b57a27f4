/*
 * Adds no state to ATaskMark; toString is the only override and prefixes a fixed label.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 获取线路详情
 * 
 */
public class BusRouteStationDetailTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "BusRouteStationDetailTaskMark{} " + super.toString();
    }
}
