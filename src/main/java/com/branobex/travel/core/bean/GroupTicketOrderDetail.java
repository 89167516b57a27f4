package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;
import java.util.List;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class GroupTicketOrderDetail implements IInfo {
    private int deliverStatus;
    private List<GroupTicketOrderDetailSubItem> groupTicketOrderDetailSubItemList;
    private String id;
    private String name;
    private String orderNo;
    private double payMoney;
    private int payStatus;
    private int peopleNum;
    private String playDate;
    private String playTimeDesc;
    private int useStatus;
    private String address;
    private String createTime;
    private String effctiveDate;
    private String express;
    private String expressNo;
    private int groupTicketId;
    private String idCardNo;
    private String mobile;
    private String playEndTime;
    private String playStartTime;
    private String realName;
    private int score;
    private double totalMoney;
    private int userId;

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public List<GroupTicketOrderDetailSubItem> getGroupTicketOrderDetailSubItemList() {
        return groupTicketOrderDetailSubItemList;
    }

    public void setGroupTicketOrderDetailSubItemList(List<GroupTicketOrderDetailSubItem> groupTicketOrderDetailSubItemList) {
        this.groupTicketOrderDetailSubItemList = groupTicketOrderDetailSubItemList;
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

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public String getPlayTimeDesc() {
        return playTimeDesc;
    }

    public void setPlayTimeDesc(String playTimeDesc) {
        this.playTimeDesc = playTimeDesc;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEffctiveDate(String effctiveDate) {
        this.effctiveDate = effctiveDate;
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

    public void setPlayEndTime(String playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayStartTime(String playStartTime) {
        this.playStartTime = playStartTime;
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
}
