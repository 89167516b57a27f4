/*
 * ATaskMark subclass, also Serializable, that carries a route seq, an int type and a date string;
 * the fields are set only by the constructors and read through getters, and toString lists all
 * three before the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

import java.io.Serializable;

/**
 * 途经站和报站获取标签
 */
public class RouteScheduleTaskMark extends ATaskMark implements Serializable {

    /**
     * 线路seq
     */
    private int routeSeq;

    /**
     * 1为查询全部班次
     */
    private int type;

    /**
     * 时间类型
     */
    private String date;

    public RouteScheduleTaskMark(int routeSeq, int type, String date) {
        this.routeSeq = routeSeq;
        this.type = type;
        this.date = date;
    }

    /**
     * Leaves type at its default 0, so it is not the value 1 that the field's note ties to
     * querying every shift.
     */
    public RouteScheduleTaskMark(int routeSeq, String date) {
        this.routeSeq = routeSeq;
        this.date = date;
    }

    public int getRouteSeq() {
        return routeSeq;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "RouteScheduleTaskMark{" +
                "routeSeq=" + routeSeq +
                ", type=" + type +
                ", date='" + date + '\'' +
                "} " + super.toString();
    }
}
