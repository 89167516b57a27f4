/*
 * Carries nothing beyond ATaskMark; toString only prepends a fixed label.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 常开线路List seat座位
 * 
 */
public class BusSeatListTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "BusSeatListTaskMark{} " + super.toString();
    }
}
