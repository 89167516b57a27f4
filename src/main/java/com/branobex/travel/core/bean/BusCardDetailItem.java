/*
 * One detail row of a bus card. It extends ViewTypeItem so it reports a fixed view type, and it
 * implements IInfo. It stores card, user, route, package, validity, start-date and refund data
 * through plain accessors. Equality and hashing use only the string id. toString prints the
 * identity and date fields but none of the refund fields.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

public class BusCardDetailItem extends ViewTypeItem implements IInfo {
    private String id;
    private long createTime;
    /**
     * Held as a String here, while BusCardDetailInfo keeps its card id as an int.
     */
    private String cardId;
    private long userId;
    private long endDate;
    private String cardNo;
    private String routeName;
    private long updateTime;//修改时间
    private String pckId;
    private int validDay; //有效天数
    private String isEffect;

    /**
     * startDate and startDateStr are set separately, and setting one never updates the other.
     */
    private long startDate;
    private String startDateStr;

    /**
     * This field and the three below (refundRoutes, refundMoney, isRefund) are left out of
     * toString and equality.
     */
    private int isHasOrther;
    private String[] refundRoutes;
    private double refundMoney;

    private int isRefund;

    public BusCardDetailItem() {
    }

    @Override
    public int getViewType() {
        // Every instance returns VIEW_TYPE_DETAIL_ITEM, which is 1, whatever its data.
        return BusCardDetailInfo.VIEW_TYPE_DETAIL_ITEM;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPckId() {
        return pckId;
    }

    public void setPckId(String pckId) {
        this.pckId = pckId;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public String getIsEffect() {
        return isEffect;
    }

    public void setIsEffect(String isEffect) {
        this.isEffect = isEffect;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public int getIsHasOrther() {
        return isHasOrther;
    }

    public void setIsHasOrther(int isHasOrther) {
        this.isHasOrther = isHasOrther;
    }

    public String[] getRefundRoutes() {
        return refundRoutes;
    }

    public void setRefundRoutes(String[] refundRoutes) {
        // Keeps the array reference itself, so later changes the caller makes to the array show
        // through getRefundRoutes.
        this.refundRoutes = refundRoutes;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match, so a subclass instance with the same id is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        BusCardDetailItem that = (BusCardDetailItem) o;

        // Only the id is compared. Two rows with null ids are equal, and rows with the same id but
        // different dates are equal too.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id gives 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Omits isHasOrther, refundRoutes, refundMoney and isRefund. A null string field prints as
        // 'null'.
        return "BusCardDetailItem{" +
                "id='" + id + '\'' +
                ", createTime=" + createTime +
                ", cardId='" + cardId + '\'' +
                ", userId=" + userId +
                ", endDate=" + endDate +
                ", cardNo='" + cardNo + '\'' +
                ", routeName='" + routeName + '\'' +
                ", updateTime=" + updateTime +
                ", pckId='" + pckId + '\'' +
                ", validDay=" + validDay +
                ", isEffect='" + isEffect + '\'' +
                ", startDate=" + startDate +
                ", startDateStr='" + startDateStr + '\'' +
                '}';
    }
}
