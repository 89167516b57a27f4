/*
 * Stateless ATaskMark subclass whose toString puts a fixed label before the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class DeleteContactTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "ContactListTaskMark{} " + super.toString();
    }
}
