/*
 * ATaskMark subclass holding a route seq, a result type, a plate number and a dialog type; the
 * constructor sets the first three, while type and dialogType can be changed later through
 * setters.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 线路相关标签
 */
public class RouteStationTaskMark extends ATaskMark {

    /**
     * 线路seq
     */
    private int routeSeq;

    /**
     * 返回数据类型 1.班次当前站之前车辆的车牌号、班次、预计到站时间 ;2、想要查的车牌号
     */
    private int type;

    /**
     * 车牌号
     */
    private String vehicleNo;

    /**
     * 用来区分不同Dialog
     */
    private int dialogType;

    /**
     * dialogType is not set here and stays 0 until setDialogType is called.
     */
    public RouteStationTaskMark(int routeSeq, int type, String vehicleNo) {
        this.routeSeq = routeSeq;
        this.type = type;
        this.vehicleNo = vehicleNo;
    }

    public int getRouteSeq() {
        return routeSeq;
    }

    public int getType() {
        return type;
    }


    public String getVehicleNo() {
        return vehicleNo;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * Replaces the type given to the constructor; routeSeq and vehicleNo have no setters and stay
     * fixed.
     */
    public void setType(int type) {
        this.type = type;
    }
}
