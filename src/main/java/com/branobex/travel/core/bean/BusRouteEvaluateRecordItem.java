/*
 * Holds one bus route evaluation record as plain mutable state: twenty-four private fields with no
 * validation or derived values, so whatever a setter receives is what the matching getter returns.
 * Identifiers use mixed types: id is a String, while carId, driverId, reserveId, scheduleId and
 * userId are ints. Every timestamp is kept as a String. Nine fields can be read back through
 * getters; the other fifteen have setters only.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class BusRouteEvaluateRecordItem implements IInfo {
    private String cardNo;
    /**
     * An int, so an unset card type reads as 0 and cannot be told apart from a real 0. The same
     * holds for status and every other int field here.
     */
    private int cardType;
    private String createTime;
    private String name;
    private String routeCode;
    private String routeName;
    /**
     * No range is checked, so any int passed to setStatus is kept and returned by getStatus
     * unchanged.
     */
    private int status;
    private String vehicleNo;
    private int carId;
    private int driverId;
    /**
     * Kept as a String even though the other identifiers in this class are ints. Comparisons
     * therefore need equals rather than ==, and an unset id is null.
     */
    private String id;
    private String phone;
    private String remark1;
    private String remark2;
    private String remark3;
    private int reserveId;
    private String rideTime;
    private int routeSeq;
    private int scheduleId;
    private int schedulingSeq;
    private int type;
    private String updateTime;
    private int userId;
    private String vehicleModelName;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * From here down, each field except id has a setter but no getter, so carId, phone, the
     * remarks, rideTime and the later fields cannot be read through this class's own methods.
     */
    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public void setReserveId(int reserveId) {
        this.reserveId = reserveId;
    }

    public void setRideTime(String rideTime) {
        this.rideTime = rideTime;
    }

    public void setRouteSeq(int routeSeq) {
        this.routeSeq = routeSeq;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSchedulingSeq(int schedulingSeq) {
        this.schedulingSeq = schedulingSeq;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }
}
