/*
 * Holds one of the user's coupons: money, a title, discount, validity and rule texts, a coupon
 * code, a points value and an exchange time. Unlike WTYouhui it has no id or selected flag, and it
 * has setters for every field but exchageTime, so an instance can be built up field by field.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A coupon of the user (money in cents). */
public class Youhui implements Serializable {
    private int money;
    private String couponTypeTitle;
    private String discountDetail;
    private String validDateDetail;
    private String useRule;
    private String couponCode;
    private int points;
    /**
     * Getter only, so an object built through the setters alone leaves this null.
     */
    private String exchageTime;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getCouponTypeTitle() {
        return couponTypeTitle;
    }

    public void setCouponTypeTitle(String couponTypeTitle) {
        this.couponTypeTitle = couponTypeTitle;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public void setDiscountDetail(String discountDetail) {
        this.discountDetail = discountDetail;
    }

    public String getValidDateDetail() {
        return validDateDetail;
    }

    public void setValidDateDetail(String validDateDetail) {
        this.validDateDetail = validDateDetail;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getExchageTime() {
        return exchageTime;
    }
}
