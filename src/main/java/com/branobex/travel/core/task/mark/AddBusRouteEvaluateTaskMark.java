/*
 * Adds no state to ATaskMark; toString only prepends a fixed label to the superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 添加线路评价
 */
public class AddBusRouteEvaluateTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "AddBusRouteEvaluateTaskMark{} " + super.toString();
    }
}
