/*
 * Adds no fields to ATaskMark and overrides only toString with a fixed label.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class BusCardBindTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "BusCardUnbindTaskMark{} " + super.toString();
    }
}
