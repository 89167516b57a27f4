/*
 * Holds one recharge of a bus card. Times and ids are longs, unlike the String times of the other
 * beans. status, isRefund and payType are Strings rather than int codes, so comparisons with them
 * need equals.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class BusCardRechargeRecordItem implements IInfo {
    private String cardNo;
    private String cardType;
    /**
     * A long; its unit and time base are not fixed by this class.
     */
    private long createTime;
    /**
     * A String rather than a boolean, so its values must be compared as text.
     */
    private String isRefund;
    private String orderNo;
    private String payType;
    /**
     * A double, so amounts keep fractions, subject to floating-point rounding.
     */
    private double payment;
    private String status;
    private double account;
    private long cardId;
    private String id;
    private int pkgId;
    private String routeName;
    private String unionTn;
    private long updateTime;
    private long userId;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * account, cardId, pkgId, routeName, unionTn, updateTime and userId can only be set.
     */
    public void setAccount(double account) {
        this.account = account;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPkgId(int pkgId) {
        this.pkgId = pkgId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setUnionTn(String unionTn) {
        this.unionTn = unionTn;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
