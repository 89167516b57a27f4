/*
 * Stateless APageTaskMark subclass; toString prefixes a fixed label to the superclass output.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

public class ViewSpotListTaskMark extends APageTaskMark {

    @Override
    public String toString() {
        return "ViewSpotListTaskMark{} " + super.toString();
    }
}
