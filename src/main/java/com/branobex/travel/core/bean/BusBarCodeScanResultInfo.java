/*
 * Serializable holder for the result of a bus bar-code scan. It holds the ride, route, seat,
 * station, time, date and vehicle details as strings, a nested list of failure entries and an
 * optional ActionException. Nothing in the class ties the error to the other fields. A caller sets
 * them through the setters and reads them back unchanged.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.service.ActionException;

import java.io.Serializable;
import java.util.List;

public class BusBarCodeScanResultInfo implements Serializable {
    private String rideTime;
    private String routeCode;
    private String seatCode;
    private String startStationName;
    private String endStationName;
    private String sendOffTime;
    private String routeName;
    private String reserveDate;
    private String vehicleNo;

    /**
     * Failure entries are grouped as a list of lists. The field stays null until
     * setFailSubItemList is called, and the setter keeps the caller's list reference rather than a
     * copy.
     */
    private List<List<BusBarCodeScanFailSubItem>> failSubItemList;


    /**
     * Lets one object carry either scan data or the exception that a failed scan produced. It is
     * null until setActionException is called.
     */
    private ActionException mActionException;


    public String getRideTime() {
        return rideTime;
    }

    public void setRideTime(String rideTime) {
        this.rideTime = rideTime;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public List<List<BusBarCodeScanFailSubItem>> getFailSubItemList() {
        return failSubItemList;
    }

    public void setFailSubItemList(List<List<BusBarCodeScanFailSubItem>> failSubItemList) {
        this.failSubItemList = failSubItemList;
    }

    public ActionException getActionException() {
        return mActionException;
    }

    public void setActionException(ActionException actionException) {
        mActionException = actionException;
    }

    public String getStartStationName() {
        return startStationName;
    }

    /**
     * Stores the argument as given. No trimming or null check is done here or in any other setter.
     */
    public void setStartStationName(String sartStationName) {
        this.startStationName = sartStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getSendOffTime() {
        return sendOffTime;
    }

    public void setSendOffTime(String sendOffTime) {
        this.sendOffTime = sendOffTime;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    @Override
    public String toString() {
        // Only rideTime, routeCode and seatCode appear in the string. Station names, times, route
        // name, dates, vehicle number, failure list and exception are left out. A null field
        // prints as "null", for example rideTime='null'.
        return "BusBarCodeScanResultInfo{" +
                "rideTime='" + rideTime + '\'' +
                ", routeCode='" + routeCode + '\'' +
                ", seatCode='" + seatCode + '\'' +
                '}';
    }
}
