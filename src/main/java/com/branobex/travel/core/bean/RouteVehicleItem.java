/*
 * Describes one vehicle on a route: direction, current coordinates, vehicle number, a list of
 * RouteLatLngItem points, distance, start and end stations and integer codes. Setters assign
 * without checks, and the point list is stored and returned as the same reference.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;
import java.util.List;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class RouteVehicleItem implements IInfo {
    /**
     * Direction is an int here, while RouteItem keeps direction as a string, so the two cannot be
     * compared directly.
     */
    private int direction;
    private double lat;
    private double lon;
    /**
     * Null until setRouteLatLngItemList runs; the getter returns that same list, so callers
     * iterating it must handle null, and edits made through it change this item's points.
     */
    private List<RouteLatLngItem> routeLatLngItemList;
    private String vehicleNo;
    private int busLine;
    /**
     * Distance and the coordinates default to 0.0, so a vehicle never given them reads as distance
     * 0 at the point 0, 0.
     */
    private double distance;
    private String endStation;
    private int flag;
    private String id;
    private int routeSeq;
    private int startFag;
    private String startStation;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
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

    public List<RouteLatLngItem> getRouteLatLngItemList() {
        return routeLatLngItemList;
    }

    public void setRouteLatLngItemList(List<RouteLatLngItem> routeLatLngItemList) {
        this.routeLatLngItemList = routeLatLngItemList;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setBusLine(int busLine) {
        this.busLine = busLine;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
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

    public void setRouteSeq(int routeSeq) {
        this.routeSeq = routeSeq;
    }

    public void setStartFag(int startFag) {
        this.startFag = startFag;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }
}
