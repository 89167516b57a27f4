/*
 * Holds one group-ticket listing: title, introduction, title image and starting price, plus three
 * fields with setters only. isRecommend is a String rather than a boolean or int, so its values
 * are compared as text.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class GroupTicketItem implements IInfo {
    private String id;
    private String introduce;
    /**
     * A double that defaults to 0.0, so an unset price and a zero price look the same to
     * getStartPrice.
     */
    private double startPrice;
    private String title;
    private String titleImg;
    private String effectiveDate;
    /**
     * hotelId is an int while id is a String, so the two identifiers follow different comparison
     * rules.
     */
    private int hotelId;
    private String isRecommend;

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

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }
}
