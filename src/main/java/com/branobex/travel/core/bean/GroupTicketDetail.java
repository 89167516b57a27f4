/*
 * Holds the full detail of one group ticket product: name, images, price, validity, purchase
 * limits, a hotel, scenic spots, banners, time spans and date limits. The nested lists and the
 * hotel are stored and returned by reference, so a caller who edits them through a getter changes
 * this object. Equality and hashing use only the String id from IInfo, and toString prints a
 * subset of the fields.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

import java.util.List;

public class GroupTicketDetail implements IInfo{
    private String id;
    private String name;
    /**
     * isDelete, isRecommend and upStatus are flags held as Strings, while type and buyLimit are
     * ints, and no conversion happens here.
     */
    private String isDelete;
    private String createTime;
    private String titleImg;
    private int hotelId;
    private double startPrice;
    private String isRecommend;
    /**
     * Validity is held twice: as text in effectiveStartDate and effectiveDate, and as longs in
     * effectiveStart and effectiveEnd. Each has its own setter, and nothing keeps the two forms in
     * agreement.
     */
    private String effectiveStartDate;
    private String effectiveDate;
    private String introduce;
    private String upStatus;
    /**
     * The boolean field is named isCollect, but its accessors are isCollect() and setCollect().
     * Bean-property tools therefore see a property called collect, while tools that read fields
     * directly see isCollect.
     */
    private boolean isCollect;
    private int peopleNum;
    private long effectiveStart;
    private long effectiveEnd;
    private int buyLimit;
    private int type;

    private List<TravelBannerItem> travelBannerItemList;
    private TravelHotelItem travelHotelItem;
    /**
     * There are two separate spot lists with the same element type. They are set independently,
     * and neither is derived from the other.
     */
    private List<TravelViewSpotItem> travelViewSpotItemList;
    private List<TravelViewSpotItem> travelViewSpotItemListPlus;
    private List<TravelDetailTimeSpanItem> travelDetailTimeSpanItemList;
    private List<TravelDetailDateLimitItem> travelDetailDateLimitItemList;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public void setEffectiveStartDate(String effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(String upStatus) {
        this.upStatus = upStatus;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers who add or remove items change
     * this detail. It returns null until the setter runs.
     */
    public List<TravelBannerItem> getTravelBannerItemList() {
        return travelBannerItemList;
    }

    /**
     * Keeps the given list reference as is, so later changes the caller makes to that list show up
     * here.
     */
    public void setTravelBannerItemList(List<TravelBannerItem> travelBannerItemList) {
        this.travelBannerItemList = travelBannerItemList;
    }

    public TravelHotelItem getTravelHotelItem() {
        return travelHotelItem;
    }

    public void setTravelHotelItem(TravelHotelItem travelHotelItem) {
        this.travelHotelItem = travelHotelItem;
    }

    public List<TravelViewSpotItem> getTravelViewSpotItemList() {
        return travelViewSpotItemList;
    }

    public void setTravelViewSpotItemList(List<TravelViewSpotItem> travelViewSpotItemList) {
        this.travelViewSpotItemList = travelViewSpotItemList;
    }

    public List<TravelViewSpotItem> getTravelViewSpotItemListPlus() {
        return travelViewSpotItemListPlus;
    }

    public void setTravelViewSpotItemListPlus(List<TravelViewSpotItem> travelViewSpotItemListPlus) {
        this.travelViewSpotItemListPlus = travelViewSpotItemListPlus;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public List<TravelDetailTimeSpanItem> getTravelDetailTimeSpanItemList() {
        return travelDetailTimeSpanItemList;
    }

    public void setTravelDetailTimeSpanItemList(List<TravelDetailTimeSpanItem> travelDetailTimeSpanItemList) {
        this.travelDetailTimeSpanItemList = travelDetailTimeSpanItemList;
    }

    public List<TravelDetailDateLimitItem> getTravelDetailDateLimitItemList() {
        return travelDetailDateLimitItemList;
    }

    public void setTravelDetailDateLimitItemList(List<TravelDetailDateLimitItem> travelDetailDateLimitItemList) {
        this.travelDetailDateLimitItemList = travelDetailDateLimitItemList;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public long getEffectiveStart() {
        return effectiveStart;
    }

    public void setEffectiveStart(long effectiveStart) {
        this.effectiveStart = effectiveStart;
    }

    public long getEffectiveEnd() {
        return effectiveEnd;
    }

    public void setEffectiveEnd(long effectiveEnd) {
        this.effectiveEnd = effectiveEnd;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Requires an exact class match and then compares ids only. Two details with id "8", one with
     * hotelId 3 and one with hotelId 4, are equal, and two details with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupTicketDetail that = (GroupTicketDetail) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    /**
     * Hashes the id, or returns 0 when it is null, so it always agrees with equals.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Prints id through travelViewSpotItemListPlus and omits peopleNum, effectiveStart,
     * effectiveEnd, buyLimit, type and the time-span and date-limit lists. Each list is rendered
     * by its own toString, which calls toString on every element, so large lists give long output,
     * and a null list prints as null.
     */
    @Override
    public String    toString() {
        return "GroupTicketDetail{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isDelete='" + isDelete + '\'' +
                ", createTime='" + createTime + '\'' +
                ", titleImg='" + titleImg + '\'' +
                ", hotelId=" + hotelId +
                ", startPrice=" + startPrice +
                ", isRecommend='" + isRecommend + '\'' +
                ", effectiveStartDate='" + effectiveStartDate + '\'' +
                ", effectiveDate='" + effectiveDate + '\'' +
                ", introduce='" + introduce + '\'' +
                ", upStatus='" + upStatus + '\'' +
                ", isCollect=" + isCollect +
                ", travelBannerItemList=" + travelBannerItemList +
                ", travelHotelItem=" + travelHotelItem +
                ", travelViewSpotItemList=" + travelViewSpotItemList +
                ", travelViewSpotItemListPlus=" + travelViewSpotItemListPlus +
                '}';
    }
}
