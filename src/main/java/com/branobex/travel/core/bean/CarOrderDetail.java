package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;
import java.util.List;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class CarOrderDetail implements IInfo {
    private List<CarOrderSpecItem> carOrderSpecItemList;
    private String id;
    private String name;
    private String orderCode;
    private double payAmount;
    private int payStatus;
    private String playDate;
    private int useStatus;
    private int amount;
    private int carTicketId;
    private String createTime;
    private int deliverStatus;
    private String express;
    private String expressNo;
    private String idCardNo;
    private String mobile;
    private String realName;
    private int score;
    private int userId;

    public List<CarOrderSpecItem> getCarOrderSpecItemList() {
        return carOrderSpecItemList;
    }

    public void setCarOrderSpecItemList(List<CarOrderSpecItem> carOrderSpecItemList) {
        this.carOrderSpecItemList = carOrderSpecItemList;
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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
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

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
