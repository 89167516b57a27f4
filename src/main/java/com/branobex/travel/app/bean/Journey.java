/*
 * Read-only record of one seat reservation. It holds the vehicle and seat, the shift, the start
 * and end stations by id, sequence and name, and the line. It also holds the times, the payment
 * and the ride comment state. No field has a setter, so the class only returns stored values.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A seat reservation of the user (seatReserve/list). */
public class Journey implements Serializable {
    private int id;
    private int type;
    private int status;
    private String vehicleNo;
    private String seatCode;
    /**
     * Held as a String while the station ids are ints; the getter returns it unchanged.
     */
    private String shiftId;
    private int startStationId;
    private int endStationId;
    /**
     * Sequence numbers kept next to the station ids; this class never compares or checks them.
     */
    private int startStationSeq;
    private int endStationSeq;
    private String routeCode;
    private String routeName;
    private int routeSeq;
    private String startStationName;
    /**
     * Used as spelled; renaming the field or its getter changes the property name seen by code
     * that reads it by name.
     */
    private String endSatationName;
    private String sendOffTime;
    /**
     * One date kept in two forms, a long and a String; nothing here keeps them in step.
     */
    private long reverseDate;
    private String reverseDateStr;
    /**
     * Int flags and codes default to 0 when not set, so an absent value reads the same as 0.
     */
    private int isUse;
    private int payment;
    private String busLineStr;
    private String driverName;
    private int rideId;
    private int isComment;
    /**
     * Paired with isComment; a value of 0 is simply the default when no id is stored.
     */
    private int rideCommentId;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public String getShiftId() {
        return shiftId;
    }

    public int getStartStationId() {
        return startStationId;
    }

    public int getEndStationId() {
        return endStationId;
    }

    public int getStartStationSeq() {
        return startStationSeq;
    }

    public int getEndStationSeq() {
        return endStationSeq;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getRouteName() {
        return routeName;
    }

    public int getRouteSeq() {
        return routeSeq;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getEndSatationName() {
        return endSatationName;
    }

    public String getSendOffTime() {
        return sendOffTime;
    }

    public long getReverseDate() {
        return reverseDate;
    }

    public String getReverseDateStr() {
        return reverseDateStr;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getPayment() {
        return payment;
    }

    public String getBusLineStr() {
        return busLineStr;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getRideId() {
        return rideId;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getRideCommentId() {
        return rideCommentId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
