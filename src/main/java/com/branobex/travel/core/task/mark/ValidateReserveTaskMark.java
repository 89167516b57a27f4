/*
 * ATaskMark subclass without fields; toString prepends a fixed label to the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class ValidateReserveTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "ValidateReserveTaskMark{} " + super.toString();
    }
}
