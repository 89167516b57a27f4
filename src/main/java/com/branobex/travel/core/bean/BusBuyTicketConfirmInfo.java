/*
 * Serializable set of public fields describing a bus ticket before purchase: boarding and
 * alighting stops, route, times, type, vehicle and seat.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

public class BusBuyTicketConfirmInfo implements Serializable{

    /**
     * There are no accessors, so code reads and writes the fields directly. Int fields default to
     * 0 and strings to null until set.
     */
    public int startStationId;
    public String startStationName;
    public String startRouteName;
    public int startStationSeq;//上车站点排序
    public String startEndTime;
    public int endStationId;
    public String endStationName;
    public String endRouteName;
    public int endStationSeq;//下车站点排序
    public String time;
    public String date;
    public String departDate;
    public String notice;
    public String routeName;
    public String routeCode;
    public int routeSeq;//车次顺序
    public int type;
    public String vehicleNo;
    public String seatCode;

}
