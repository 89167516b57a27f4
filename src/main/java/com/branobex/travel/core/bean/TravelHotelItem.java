/*
 * Holds one hotel: address, telephone, head image, detail link, coordinates, name, people count,
 * check-in and creation times, introduction, notice and a list of TravelSpecItem specs. Setters
 * assign without checks and getters return the stored values, so the spec list read back is the
 * very list that was set. The specs use the same TravelSpecItem type as TravelViewSpotItem.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;
import java.util.List;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class TravelHotelItem implements IInfo {
    private String address;
    private String detailUrl;
    private String headImg;
    private String id;
    private double lat;
    private double lon;
    private String name;
    /**
     * peopleNum is 0 until set, and no lower or upper bound is enforced.
     */
    private int peopleNum;
    private String telephone;
    /**
     * Stored by reference and null until set; callers must handle a null list before iterating,
     * and edits made through the getter change this hotel's specs.
     */
    private List<TravelSpecItem> travelSpecItemList;
    /**
     * Check-in and creation times are strings kept without parsing.
     */
    private String checkInTime;
    private String createTime;
    /**
     * destroyUserId is an int that reads 0 until set.
     */
    private int destroyUserId;
    private String introduce;
    private String notice;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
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

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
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

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDestroyUserId(int destroyUserId) {
        this.destroyUserId = destroyUserId;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
