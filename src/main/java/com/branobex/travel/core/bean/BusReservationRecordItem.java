/*
 * Holds one bus seat reservation record as a mutable bean of route, station, vehicle, seat,
 * timing, payment and comment data, with its id reached through the IInfo accessors. Equality and
 * hashing depend only on the String id, so collections treat records with the same id as one entry
 * whatever else differs. Every other member is a plain getter or setter with no validation,
 * defaults or conversion.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

public class BusReservationRecordItem implements IInfo{
    /**
     * These status codes are Strings, and none of the four is referenced inside this class. Their
     * type matches the isUse field, while status is an int, so comparing a code with status needs
     * a conversion first.
     */
    public static final String HAS_CANCLED="2";
    public static final String HAS_USED="1";
    public static final String UN_USED="0";
    public static final String HAS_EXPIRED="3";
    /**
     * This is the only identity key, because equals and hashCode read nothing else. Changing it
     * while the record is in a HashSet or is a HashMap key leaves the record filed under the old
     * hash, where lookups cannot find it.
     */
    private String id;
    private int type;
    /**
     * Unlike the String codes above, this is an int, and it is 0 until set.
     */
    private int status;
    private String nickName;
    private String vehicleNo;
    private String seatCode;
    private String shiftId;
    private String mobile;
    private int startStationId;
    private int endStationId;
    private int userId;
    private String routeCode;
    private String routeName;
    /**
     * createTime is a long, while sendOffTime below is kept as raw text.
     */
    private long createTime;
    private String routeSeq;
    private String startStationName;
    private int endStationSeq;
    private int startStationSeq;
    private String endStationName;
    private String sendOffTime;
    private String isUse;
    /**
     * The reservation date is held twice, as a long here and as text in reverseDateStr. Each has
     * its own setter, so nothing keeps the two forms consistent.
     */
    private long reverseDate;
    private String reverseDateStr;
    /**
     * The amount is a double, and no rounding or currency handling happens in this class.
     */
    private double payment;
    private String driverName;
    private String busLineStr;
    private int rideId;

    /**
     * isComment and rideCommentId are ints that start at 0. Neither takes part in equals, hashCode
     * or toString.
     */
    private int isComment;
    private int rideCommentId;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStartStationId() {
        return startStationId;
    }

    public void setStartStationId(int startStationId) {
        this.startStationId = startStationId;
    }

    public int getEndStationId() {
        return endStationId;
    }

    public void setEndStationId(int endStationId) {
        this.endStationId = endStationId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRouteSeq() {
        return routeSeq;
    }

    public void setRouteSeq(String routeSeq) {
        this.routeSeq = routeSeq;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public int getEndStationSeq() {
        return endStationSeq;
    }

    public void setEndStationSeq(int endStationSeq) {
        this.endStationSeq = endStationSeq;
    }

    public int getStartStationSeq() {
        return startStationSeq;
    }

    public void setStartStationSeq(int startStationSeq) {
        this.startStationSeq = startStationSeq;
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

    public long getReverseDate() {
        return reverseDate;
    }

    public void setReverseDate(long reverseDate) {
        this.reverseDate = reverseDate;
    }

    public String getReverseDateStr() {
        return reverseDateStr;
    }

    public void setReverseDateStr(String reverseDateStr) {
        this.reverseDateStr = reverseDateStr;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public String getBusLineStr() {
        return busLineStr;
    }

    public void setBusLineStr(String busLineStr) {
        this.busLineStr = busLineStr;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getRideId() {
        return rideId;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getRideCommentId() {
        return rideCommentId;
    }

    public void setRideCommentId(int rideCommentId) {
        this.rideCommentId = rideCommentId;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals this type, and
     * then compares ids only. For example, two records with id "17" but status 0 and 2 are equal,
     * and two records that both have a null id are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BusReservationRecordItem that = (BusReservationRecordItem) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    /**
     * Agrees with equals: it hashes the id, or returns 0 when the id is null, so equal records
     * always share a hash.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Prints the fields from id through payment and leaves out driverName, busLineStr, rideId,
     * isComment and rideCommentId. isUse is printed without the quotes the other String fields
     * get, and null Strings appear as the text null.
     */
    @Override
    public String toString() {
        return "BusReservationRecordItem{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", nickName='" + nickName + '\'' +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", seatCode='" + seatCode + '\'' +
                ", shiftId='" + shiftId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", startStationId=" + startStationId +
                ", endStationId=" + endStationId +
                ", userId=" + userId +
                ", routeCode='" + routeCode + '\'' +
                ", routeName='" + routeName + '\'' +
                ", createTime=" + createTime +
                ", routeSeq='" + routeSeq + '\'' +
                ", startStationName='" + startStationName + '\'' +
                ", endStationSeq=" + endStationSeq +
                ", startStationSeq=" + startStationSeq +
                ", endStationName='" + endStationName + '\'' +
                ", sendOffTime='" + sendOffTime + '\'' +
                ", reverseDate=" + reverseDate +
                ", reverseDateStr='" + reverseDateStr + '\'' +
                ", isUse=" + isUse +
                ", payment=" + payment +
                '}';
    }
}
