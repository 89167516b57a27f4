/*
 * Field-free ATaskMark subclass; its toString puts a constant label before the parent's output.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 车次查询
 */
public class QueryShiftTaskMark extends ATaskMark {


    @Override
    public String toString() {
        return "QueryShiftTaskMark{} " + super.toString();
    }
}
