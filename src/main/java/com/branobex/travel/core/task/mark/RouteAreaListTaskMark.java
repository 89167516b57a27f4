/*
 * ATaskMark subclass without fields; toString places a constant label before the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 获取专题路线 线路分类 echo 获取出发城市列表
 */
public class RouteAreaListTaskMark extends ATaskMark {

    @Override
    public String toString() {
        return "RouteAreaListTaskMark{} " + super.toString();
    }
}
