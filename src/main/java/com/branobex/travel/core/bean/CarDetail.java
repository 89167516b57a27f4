/*
 * Holds one car-ticket product's details, including two nested lists: banner items and ticket spec
 * items. The setters store the list references as given and the getters hand back the same
 * references, so a caller that changes a returned list changes the one inside this object. Times
 * are longs here, unlike the String times in CarItem. The last six fields, from createTime on,
 * have setters only.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;
import java.util.List;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class CarDetail implements IInfo {
    private String address;
    /**
     * buyLimit and minLimit are stored independently; nothing checks that minLimit is at most
     * buyLimit.
     */
    private int buyLimit;
    /**
     * Null until setCarBannerItemList is called, so callers must check for null before iterating.
     * An empty list and an absent one are distinct states.
     */
    private List<CarBannerItem> carBannerItemList;
    private List<CarTicketSpecItem> carTicketSpecItemList;
    /**
     * A long whose unit is whatever its supplier used. Nothing here compares endTime with
     * startTime, so an end before the start is stored as is.
     */
    private long endTime;
    private String id;
    private String intro;
    /**
     * lat and lon default to 0.0 when unset, which is itself a valid coordinate, so 0.0 cannot
     * signal a missing position.
     */
    private double lat;
    private double lon;
    private int minLimit;
    private String name;
    private String notice;
    private String phone;
    private String playTime;
    /**
     * A double, so sums of prices can carry binary rounding error; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double startPrice;
    private long startTime;
    /**
     * Read through isCollect, the boolean accessor form. It stays false until setCollect is
     * called.
     */
    private boolean collect;
    private long createTime;
    private int destoryUserId;
    private String img;
    private int seq;
    private int upStatus;
    private long updateTime;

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

    public List<CarBannerItem> getCarBannerItemList() {
        return carBannerItemList;
    }

    public void setCarBannerItemList(List<CarBannerItem> carBannerItemList) {
        this.carBannerItemList = carBannerItemList;
    }

    public List<CarTicketSpecItem> getCarTicketSpecItemList() {
        return carTicketSpecItemList;
    }

    public void setCarTicketSpecItemList(List<CarTicketSpecItem> carTicketSpecItemList) {
        this.carTicketSpecItemList = carTicketSpecItemList;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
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

    public int getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(int minLimit) {
        this.minLimit = minLimit;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDestoryUserId(int destoryUserId) {
        this.destoryUserId = destoryUserId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setUpStatus(int upStatus) {
        this.upStatus = upStatus;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
