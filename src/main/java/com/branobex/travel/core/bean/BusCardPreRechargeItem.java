/*
 * One route entry offered before a bus card recharge. It holds the route name and sequence,
 * package ids, a new flag, tips, an end time and an external validity window. All values are plain
 * stored fields, and equality and hashing depend on the string id alone. The no-arg constructor
 * leaves every field at its default: strings null, longs and ints 0.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

public class BusCardPreRechargeItem implements IInfo {
    private String id;
    private long endTime;
    private String routeName;
    /**
     * Stored as a String here, unlike the int sequence fields in the ticket and recharge beans.
     */
    private String routeSeq;
    private String pkgIds;   //套餐id
    private int isNew;
    private String tips; //提示文案
    /**
     * Held apart from endTime: setting endTime does not change this text.
     */
    private String endTimeStr;
    private String validTime; //对外价格有效期
    /**
     * validStartTime and validEndTime are separate longs. No check keeps the start before the end.
     */
    private long validStartTime; //对外有效开始时间
    private long validEndTime; //对外有效结束时间

    public BusCardPreRechargeItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteSeq() {
        return routeSeq;
    }

    public void setRouteSeq(String routeSeq) {
        this.routeSeq = routeSeq;
    }

    public String getPkgIds() {
        return pkgIds;
    }

    public void setPkgIds(String pkgIds) {
        this.pkgIds = pkgIds;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class before comparing ids.
        if (o == null || getClass() != o.getClass()) return false;

        BusCardPreRechargeItem that = (BusCardPreRechargeItem) o;

        // Compares only the id. Two entries with null ids are equal, whatever their other fields.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps this consistent with equals.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints every field. The long fields validStartTime and validEndTime appear inside
        // quotes, for example validStartTime='0' when unset, while endTime prints without quotes.
        return "BusCardPreRechargeItem{" +
                "id='" + id + '\'' +
                ", endTime=" + endTime +
                ", routeName='" + routeName + '\'' +
                ", routeSeq='" + routeSeq + '\'' +
                ", pkgIds='" + pkgIds + '\'' +
                ", isNew=" + isNew +
                ", tips='" + tips + '\'' +
                ", endTimeStr='" + endTimeStr + '\'' +
                ", validTime='" + validTime + '\'' +
                ", validStartTime='" + validStartTime + '\'' +
                ", validEndTime='" + validEndTime + '\'' +
                '}';
    }
}
