/*
 * Read-only record of one scheduled departure: line name and code, vehicle, departure and arrival
 * times, and end station.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** One departure of a line on a day. */
public class BusTimeTable implements Serializable {
    private String routeName;
    private String routeCode;
    private String vehicleNo;
    private int vehicleModel;
    /**
     * Times are Strings returned as stored, with no parsing here; vehicleModel is the only numeric
     * field.
     */
    private String departureTime;
    private String arrivalTime;
    private String endStationName;

    public String getRouteName() {
        return routeName;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public int getVehicleModel() {
        return vehicleModel;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getEndStationName() {
        return endStationName;
    }
}
