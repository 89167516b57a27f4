/*
 * Bus card recharge package implementing IInfo. It holds days, level, route, deletion and rate
 * markers, start, end, update and create times, and five payment amounts, all through private
 * fields with plain accessors. Its field names largely match the public fields of
 * BusCardDetailPackItem. Here, though, id is a String, the times are longs, and there is an extra
 * isDelete marker. Equality and hashing use only id, while toString lists every field.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

public class BusRechargeItem implements IInfo {
    private String id;
    private int days;
    private String vipLevel;
    private int routeReq;
    private String isRate;
    private String isDelete;
    private String routeName;
    private long startTime;
    private long endTime;
    private long updateTime;
    private long createTime;
    /**
     * The five payment amounts, zxPayment, evPayment, ydPayment, normalPayment and modifyPayment,
     * are stored independently. None is worked out from another.
     */
    private double zxPayment;
    private double evPayment;
    private double ydPayment;
    private double normalPayment;
    /**
     * Kept as a plain int with no check tying it to modifyPayment.
     */
    private int hasModufy;
    private double modifyPayment;

    /**
     * Leaves id and the other strings null and the numbers at 0 until the setters are called.
     */
    public BusRechargeItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getRouteReq() {
        return routeReq;
    }

    public void setRouteReq(int routeReq) {
        this.routeReq = routeReq;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public double getZxPayment() {
        return zxPayment;
    }

    public void setZxPayment(double zxPayment) {
        this.zxPayment = zxPayment;
    }

    public double getYdPayment() {
        return ydPayment;
    }

    public void setYdPayment(double ydPayment) {
        this.ydPayment = ydPayment;
    }

    public double getNormalPayment() {
        return normalPayment;
    }

    public void setNormalPayment(double normalPayment) {
        this.normalPayment = normalPayment;
    }

    public int getHasModufy() {
        return hasModufy;
    }

    public void setHasModufy(int hasModufy) {
        this.hasModufy = hasModufy;
    }

    public double getModifyPayment() {
        return modifyPayment;
    }

    public void setModifyPayment(double modifyPayment) {
        this.modifyPayment = modifyPayment;
    }

    public double getEvPayment() {
        return evPayment;
    }

    public void setEvPayment(double evPayment) {
        this.evPayment = evPayment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIsRate() {
        return isRate;
    }

    public void setIsRate(String isRate) {
        this.isRate = isRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A subclass instance is never equal to a BusRechargeItem, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        BusRechargeItem that = (BusRechargeItem) o;

        // Only id decides equality. Two packages with null ids are equal even if their prices
        // differ.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Includes all seventeen fields. A null string prints as 'null', for example
        // isDelete='null'.
        return "BusRechargeItem{" +
                "id='" + id + '\'' +
                ", days=" + days +
                ", vipLevel='" + vipLevel + '\'' +
                ", routeReq=" + routeReq +
                ", isRate='" + isRate + '\'' +
                ", isDelete='" + isDelete + '\'' +
                ", routeName='" + routeName + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", zxPayment=" + zxPayment +
                ", evPayment=" + evPayment +
                ", ydPayment=" + ydPayment +
                ", normalPayment=" + normalPayment +
                ", hasModufy=" + hasModufy +
                ", modifyPayment=" + modifyPayment +
                '}';
    }
}
