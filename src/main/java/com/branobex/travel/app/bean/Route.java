/*
 * Read-only description of one shuttle line: names, end stations, first and last times, remark,
 * reservation flag, links and a type text. isFollow is the only mutable field.
 * NearByStation.RouteListEntity extends this class without adding anything, so changes here reach
 * that type too.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A shuttle line; isFollow 1 when followed. */
public class Route implements Serializable {
    private int routeSeq;
    private String routeName;
    private String startStationName;
    private String endStationName;
    private String firstTime;
    private String lastTime;
    private String remark;
    /**
     * An int flag that the class stores without checking.
     */
    private int canReserve;
    private int isFollow;
    private String detailUrl;
    private String routeMapImg;
    private String typeStr;

    public int getRouteSeq() {
        return routeSeq;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getCanReserve() {
        return canReserve;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Changes only this object, so a follow toggle has to be applied to every copy that shows the
     * line.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getRouteMapImg() {
        return routeMapImg;
    }

    public String getTypeStr() {
        return typeStr;
    }
}
