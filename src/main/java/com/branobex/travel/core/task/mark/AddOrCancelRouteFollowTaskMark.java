/*
 * A stateless task mark whose only override is toString, which puts its label before the
 * superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

public class AddOrCancelRouteFollowTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "AddOrCancelRouteFollowTaskMark{} " + super.toString();
    }
}
