/*
 * Field-free ATaskMark subclass; toString prefixes a constant label to the parent's output.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class MessageSetIsReadTaskMark extends ATaskMark {


    @Override
    public String toString() {
        return "MessageSetIsReadTaskMark{} " + super.toString();
    }
}
