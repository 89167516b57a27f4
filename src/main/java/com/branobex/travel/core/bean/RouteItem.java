/*
 * Holds one bus route with its name, direction, first and last times, image and detail links,
 * start and end stations and integer codes. Every setter assigns its field unchecked and every
 * getter returns it as stored, so callers see exactly the last value set. The boolean expanded has
 * its own getter and setter, so the flag can be read and toggled after the other fields are
 * filled.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class RouteItem implements IInfo {
    private String detailUrl;
    private String direction;
    /**
     * First and last times are strings, stored without parsing or format checks.
     */
    private String firstTime;
    /**
     * isFollow is an int rather than a boolean, so any value, not just 0 or 1, is kept as given;
     * it reads 0 until set.
     */
    private int isFollow;
    private String lastTime;
    private String routeMapImg;
    private String routeName;
    /**
     * routeSeq is 0 until set, the same value a real sequence of 0 would have.
     */
    private int routeSeq;
    private String routeStationImg;
    private int type;
    /**
     * Starts false for each new item and changes only through setExpanded.
     */
    private boolean expanded;
    private String endStationName;
    private String id;
    private String startStationName;
    private int status;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getRouteMapImg() {
        return routeMapImg;
    }

    public void setRouteMapImg(String routeMapImg) {
        this.routeMapImg = routeMapImg;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public int getRouteSeq() {
        return routeSeq;
    }

    public void setRouteSeq(int routeSeq) {
        this.routeSeq = routeSeq;
    }

    public String getRouteStationImg() {
        return routeStationImg;
    }

    public void setRouteStationImg(String routeStationImg) {
        this.routeStationImg = routeStationImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
