/*
 * A stateless ATaskMark subclass whose toString puts a fixed label ahead of the inherited text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 用户评价等级列表Mark
 */
public class BusEvaluateLevelTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "BusEvaluateLevelTaskMark{} " + super.toString();
    }
}
