/*
 * Holds the details of one bus trip booking: route, stations, date, departure time, vehicle and
 * seat, a payment code, a list of Journey entries and a nested BusScheduleEntity that repeats many
 * of the same names. All members are plain getters and setters; nothing copies values between the
 * outer object and busSchedule, so each copy of routeName, vehicleNo and the rest is set and read
 * independently. Both classes implement Serializable so an instance can be written as a whole,
 * which works only if every referenced object is serializable too.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:
 * File：GoCar.java
 */
public class GoCar implements Serializable {
    /**
     * May be null; getBusSchedule returns whatever was last set, with no fallback to the outer
     * fields.
     */
    private BusScheduleEntity busSchedule;
    /**
     * Defaults to 0 when unset, so an unset payment matches neither code named in the comment.
     */
    private int payment;//付款方式(1在线，2现金)
    /**
     * Java serialization of a GoCar fails with NotSerializableException unless this list's
     * implementation and its Journey elements are serializable.
     */
    private List<Journey> seatReserveList;//包含多少天购买信息
    private String startStationName; //启始站名称
    /**
     * A separately spelled field from startStationName with its own accessors; setting one leaves
     * the other unchanged, so a reader must use whichever one was filled.
     */
    private String startSatationName;
    private String routeName; //线路名称
    private String rideTime;
    private String seatCode;
    private String reverseDate; //乘车日期
    /**
     * Kept alongside reverseDate as an independent value; neither setter updates the other.
     */
    private String reverseDateStr;
    private String sendOffTime; //发车时间
    private String endStationName; //终点站名称
    private String vehicleNo;//车牌号
    private String routeCode;//路线号

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public BusScheduleEntity getBusSchedule() {
        return busSchedule;
    }

    public void setBusSchedule(BusScheduleEntity busSchedule) {
        this.busSchedule = busSchedule;
    }

    public List<Journey> getSeatReserveList() {
        return seatReserveList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list are
     * visible through getSeatReserveList.
     */
    public void setSeatReserveList(List<Journey> seatReserveList) {
        this.seatReserveList = seatReserveList;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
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

    /**
     * Stored as plain text; nothing here parses or checks its date format.
     */
    public String getReverseDate() {
        return reverseDate;
    }

    public void setReverseDate(String reverseDate) {
        this.reverseDate = reverseDate;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getRideTime() {
        return rideTime;
    }

    public void setRideTime(String rideTime) {
        this.rideTime = rideTime;
    }

    public String getStartSatationName() {
        return startSatationName;
    }

    public void setStartSatationName(String startSatationName) {
        this.startSatationName = startSatationName;
    }

    public String getReverseDateStr() {
        return reverseDateStr;
    }

    public void setReverseDateStr(String reverseDateStr) {
        this.reverseDateStr = reverseDateStr;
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

    /**
     * Nested schedule record that repeats most outer fields and adds busLineStr; it is
     * Serializable so it can be written as part of a GoCar.
     */
    public static class BusScheduleEntity implements Serializable {

        /**
         * Present only on the schedule, with no outer counterpart.
         */
        private String busLineStr;
        private String endStationName; //终点站名称
        /**
         * Like the outer class, keeps startSatationName and startStationName as two unrelated
         * fields.
         */
        private String startSatationName;
        private String routeName; //线路名称
        private String startStationName; //启始站名称
        private String reverseDate;
        private String reverseDateStr;
        private String sendOffTime; //发车时间
        private String vehicleNo;//车牌号
        private String routeCode;//路线号

        public String getRouteCode() {
            return routeCode;
        }

        public void setRouteCode(String routeCode) {
            this.routeCode = routeCode;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getBusLineStr() {
            return busLineStr;
        }

        public void setBusLineStr(String busLineStr) {
            this.busLineStr = busLineStr;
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

        public String getReverseDate() {
            return reverseDate;
        }

        public void setReverseDate(String reverseDate) {
            this.reverseDate = reverseDate;
        }

        public String getStartSatationName() {
            return startSatationName;
        }

        public void setStartSatationName(String startSatationName) {
            this.startSatationName = startSatationName;
        }

        public String getReverseDateStr() {
            return reverseDateStr;
        }

        public void setReverseDateStr(String reverseDateStr) {
            this.reverseDateStr = reverseDateStr;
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
    }
}
