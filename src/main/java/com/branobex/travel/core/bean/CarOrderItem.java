/*
 * Holds one car-ticket order as eighteen private fields, all mutable and unchecked. CarOrderDetail
 * extends this class and adds a spec item list and a play date, so any field or accessor added
 * here is inherited there. Seven fields have getters and eleven have setters only.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class CarOrderItem implements IInfo {
    private String id;
    private String name;
    /**
     * A double, so values computed by arithmetic can carry rounding error; for example, 0.1 * 3
     * reads back as 0.30000000000000004, and no rounding happens here.
     */
    private double payAmount;
    private String payDate;
    private int payStatus;
    private int amount;
    private int carTicketId;
    private String createTime;
    private int deliverStatus;
    private String express;
    private String expressNo;
    private String idCardNo;
    private String mobile;
    /**
     * orderCode and id are separate Strings that nothing here ties together; both are null until
     * set.
     */
    private String orderCode;
    private String realName;
    private int score;
    /**
     * useStatus and deliverStatus are raw ints with no checked range; each reads 0 until assigned.
     */
    private int useStatus;
    private int userId;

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

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCarTicketId(int carTicketId) {
        this.carTicketId = carTicketId;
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

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Inherited by CarOrderDetail, so changing this method's return type or removing it also
     * affects code that uses that subclass.
     */
    public String getOrderCode() {
        return orderCode;
    }

    public int getUseStatus() {
        return useStatus;
    }
}
