/*
 * Holds one group-ticket order as nineteen private fields and serves as the base of
 * GroupTicketOrderDetail, which inherits every field and accessor. Money appears twice: payMoney
 * has full accessors, totalMoney has a setter only, and nothing here relates the two. Order state
 * is spread over four independent ints: checkStatus, payStatus, useStatus and deliverStatus.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class GroupTicketOrderItem implements IInfo {
    private int checkStatus;
    private String effectiveDate;
    private String id;
    private String name;
    private String orderNo;
    /**
     * A double with no rounding applied, so a value computed as 0.1 * 3 reads back as
     * 0.30000000000000004.
     */
    private double payMoney;
    /**
     * payStatus, useStatus, checkStatus and deliverStatus are raw ints with no checked range; each
     * is 0 until set.
     */
    private int payStatus;
    private int useStatus;
    private String createTime;
    private int deliverStatus;
    private String express;
    private String expressNo;
    /**
     * groupTicketId is an int while id and orderNo are Strings, so the link to the ticket and the
     * order's own keys use different types.
     */
    private int groupTicketId;
    private String idCardNo;
    private String mobile;
    private String realName;
    private int score;
    private double totalMoney;
    private int userId;

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setGroupTicketId(int groupTicketId) {
        this.groupTicketId = groupTicketId;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns deliverStatus unchanged and is inherited by GroupTicketOrderDetail, so detail
     * objects expose it as well.
     */
    public int getDeliverStatus() {
        return deliverStatus;
    }
}
