/*
 * Holds one scenic spot with address, telephone, head image, detail and plain links, coordinates,
 * name, introduction, notice, play time, starting price, validity dates, a buy limit, a view type
 * and a list of TravelSpecItem specs. Every setter stores its argument unchanged and every getter
 * returns the stored field, so values read back are exactly those last set. The spec list is the
 * same TravelSpecItem type that TravelHotelItem uses, and here too it is held by reference.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;
import java.util.List;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class TravelViewSpotItem implements IInfo {
    private String address;
    /**
     * buyLimit is 0 until set, and the class does not compare it with the buyLimit of each
     * TravelSpecItem entry.
     */
    private int buyLimit;
    private String detailUrl;
    /**
     * The start and end validity dates are strings kept without parsing, so nothing here checks
     * that the start comes before the end.
     */
    private String effectiveEndDate;
    private String headImg;
    private String id;
    private String introduce;
    /**
     * Latitude and longitude default to 0.0, so a spot never given coordinates reads as 0, 0.
     */
    private double lat;
    private double lon;
    private String name;
    private String notice;
    private String playTime;
    /**
     * startPrice is a double set on its own; it is not computed from the spec list here.
     */
    private double startPrice;
    private String telephone;
    /**
     * Null until set and returned as the same reference, so callers must check for null, and edits
     * made through the getter alter this spot's specs.
     */
    private List<TravelSpecItem> travelSpecItemList;
    private String url;
    /**
     * viewType is an int code that is 0 until set.
     */
    private int viewType;
    private String createTime;
    /**
     * destroyUserId is an int that reads 0 until set.
     */
    private int destroyUserId;
    private String effectiveStartDate;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public void setEffectiveEndDate(String effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public List<TravelSpecItem> getTravelSpecItemList() {
        return travelSpecItemList;
    }

    public void setTravelSpecItemList(List<TravelSpecItem> travelSpecItemList) {
        this.travelSpecItemList = travelSpecItemList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDestroyUserId(int destroyUserId) {
        this.destroyUserId = destroyUserId;
    }

    public void setEffectiveStartDate(String effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }
}
