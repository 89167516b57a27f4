/*
 * Marks the task that loads the favorite route list, and adds only its class name to the inherited
 * string form.
 */
package com.branobex.travel.app.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Description 获取收藏路线列表的标记
 */
public class FavoriteRouteListTaskMark extends ATaskMark{

    @Override
    public String toString() {
        return "FavoriteRouteListTaskMark{} " + super.toString();
    }
}
