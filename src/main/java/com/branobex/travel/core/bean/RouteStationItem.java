/*
 * Holds one station on a route: name, coordinates, distance, detail link, content text, route name
 * and sequence, integer codes, and a nested RouteVehicleItem that is null until set. The vehicle
 * is held by reference, so a station and its vehicle are read together through
 * getRouteVehicleItem.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class RouteStationItem implements IInfo {
    private String detailUrl;
    private int flag;
    private String id;
    private double lat;
    private double lon;
    /**
     * The setter stores the given reference, not a copy, so later changes to that vehicle object
     * show through this station; the field stays null when never set, so callers must check it
     * before use.
     */
    private RouteVehicleItem routeVehicleItem;
    private String stationName;
    /**
     * Distance is a double that defaults to 0.0, and this class fixes no unit for it.
     */
    private double distance;
    private String routeName;
    private int routeSeq;
    private String stationContent;
    private int type;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public RouteVehicleItem getRouteVehicleItem() {
        return routeVehicleItem;
    }

    public void setRouteVehicleItem(RouteVehicleItem routeVehicleItem) {
        this.routeVehicleItem = routeVehicleItem;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRouteSeq(int routeSeq) {
        this.routeSeq = routeSeq;
    }

    public void setStationContent(String stationContent) {
        this.stationContent = stationContent;
    }

    public void setType(int type) {
        this.type = type;
    }
}
