/*
 * Unlike the id-based marks, this one has no constructor argument, so item stays null until
 * setItem is called and can be replaced later. toString prints the item, or null, before the
 * ATaskMark text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Validation of a route schedule; carries the schedule item being checked.
 */
public class ValidateRouteTaskMark extends ATaskMark {
    private RouteScheduleItem item;

    public RouteScheduleItem getItem() {
        return item;
    }

    public void setItem(RouteScheduleItem item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "ValidateRouteTaskMark{item=" + item + "} " + super.toString();
    }
}
