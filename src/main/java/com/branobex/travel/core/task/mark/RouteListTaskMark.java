/*
 * Stateless APageTaskMark subclass; its toString prepends a fixed label to the parent's string.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * 获取线路列表
 */
public class RouteListTaskMark extends APageTaskMark {

    @Override
    public String toString() {
        return "RouteListTaskMark{} " + super.toString();
    }
}
