/*
 * A stateless ATaskMark subclass whose toString puts a label with empty braces before the
 * superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 *  上下车名称Mark
 * 
 */
public class AddContactTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "ContactListTaskMark{} " + super.toString();
    }
}
