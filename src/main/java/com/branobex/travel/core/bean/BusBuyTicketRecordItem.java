/*
 * Holds one bus ticket purchase. Getters cover the creation time, pay type, payment, route code
 * and name, status and id. The other fields have setters only. Codes such as payType, status and
 * schemeType are raw ints that this class gives no meaning to.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class BusBuyTicketRecordItem implements IInfo {
    private String createTime;
    private int payType;
    /**
     * A double, so fractional amounts are kept, subject to binary floating-point rounding.
     */
    private double payment;
    private String routeCode;
    private String routeName;
    /**
     * Raw status code; it is 0 until set.
     */
    private int status;
    private String id;
    private String orderNo;
    private String reverseDate;
    private int schemeType;
    private String seatCode;
    /**
     * An int here, while BusCardItem keeps userId as a String and BusCardRechargeRecordItem as a
     * long.
     */
    private int userId;
    private String vehicleNo;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * From here on the fields have setters only.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReverseDate(String reverseDate) {
        this.reverseDate = reverseDate;
    }

    public void setSchemeType(int schemeType) {
        this.schemeType = schemeType;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
