/*
 * Holds one station of a line: name, address, the flag position, sendTime, a canReserve flag, a
 * latitude/longitude pair and a nested RouteVehicleInfo. All fields are read through getters only;
 * the class has no setters.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A station of a line; flag is its sequence on the line. */
public class RouteStation implements Serializable {
    private int id;
    private String stationName;
    private String stationAddress;
    private int flag;
    private String sendTime;
    private int canReserve;
    private double latitude;
    private double longitude;
    /**
     * Held by reference, so serializing a station also writes this vehicle, which is why
     * RouteVehicleInfo must stay Serializable.
     */
    private RouteVehicleInfo routeVehicleInfo;

    public int getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public int getFlag() {
        return flag;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getCanReserve() {
        return canReserve;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public RouteVehicleInfo getRouteVehicleInfo() {
        return routeVehicleInfo;
    }
}
