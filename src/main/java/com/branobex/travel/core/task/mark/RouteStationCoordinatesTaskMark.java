/*
 * ATaskMark subclass carrying a route seq, an int result type and a route code, all fixed by the
 * constructor and exposed only through getters; it keeps the inherited toString.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 获取车辆坐标
 */
public class RouteStationCoordinatesTaskMark extends ATaskMark {

    /**
     * 线路seq
     */
    private int routeSeq;

    /**
     * 返回数据类型 1.判断是否有 2.当前位置之前的车辆信息
     */
    private int type;

    /**
     * 班次代码
     */
    private String routeCode;

    /**
     * Values are stored unchecked; the type field's note names only 1 and 2, but any int is
     * accepted.
     */
    public RouteStationCoordinatesTaskMark(int routeSeq, int type, String routeCode) {
        this.routeSeq = routeSeq;
        this.type = type;
        this.routeCode = routeCode;
    }

    public int getRouteSeq() {
        return routeSeq;
    }

    public int getType() {
        return type;
    }

    public String getRouteCode() {
        return routeCode;
    }
}
