/*
 * Field-free ATaskMark subclass; toString prepends a constant label to the superclass string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class UpdateContactTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "ContactListTaskMark{} " + super.toString();
    }
}
