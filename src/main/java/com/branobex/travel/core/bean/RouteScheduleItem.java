/*
 * Holds one scheduled bus run: arrival and departure times, route code and name, start and end
 * stations, vehicle model and number, and flags for following and running. Setters store values
 * unchecked and getters return them unchanged. The times stay strings, so comparing them as times
 * needs the caller to parse them first.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class RouteScheduleItem implements IInfo {
    private String arrivalTime;
    private String departureTime;
    private String endStationName;
    private String routeCode;
    private String routeName;
    private String startStationName;
    /**
     * The vehicle model is an int code while the vehicle number is text, and the class keeps no
     * link between them.
     */
    private int vehicleModel;
    private String vehicleNo;
    /**
     * followed is a boolean, unlike the int isRun flag below, and it starts false.
     */
    private boolean followed;
    private String id;
    /**
     * isRun keeps any int given, so values other than 0 and 1 pass through unchanged; it is 0
     * until set.
     */
    private int isRun;
    private String name;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public int getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(int vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRun(int isRun) {
        this.isRun = isRun;
    }

    public void setName(String name) {
        this.name = name;
    }
}
