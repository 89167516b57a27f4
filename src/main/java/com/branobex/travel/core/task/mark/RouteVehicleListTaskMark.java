/*
 * ATaskMark subclass carrying a route seq, a result type and a route code, each set once by the
 * constructor and read by getters, with no toString override.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 查询车牌号
 */
public class RouteVehicleListTaskMark extends ATaskMark {

    /**
     * 线路seq
     */
    private int routeSeq;

    /**
     * 返回数据类型 1.判断是否有 2返回车辆列表
     */
    private int type;

    /**
     * 班次代码
     */
    private String routeCode;

    /**
     * type is stored as given; the field note names only 1 and 2.
     */
    public RouteVehicleListTaskMark(int routeSeq, int type, String routeCode) {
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
