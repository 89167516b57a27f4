/*
 * Extends GroupTicketOrderItem with the detail of one group-ticket order. It holds a list of
 * GroupTicketOrderDetailSubItem, and each of those holds its own list of GroupTicketOrderSpecItem,
 * so spec lines sit two levels below the order. People count, play date and time description have
 * full accessors; address, effctiveDate and the play start and end times have setters only.
 */
package com.branobex.travel.core.bean;

import java.util.List;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class GroupTicketOrderDetail extends GroupTicketOrderItem {
    /**
     * Null until set. The setter keeps the caller's list object, so later changes to that list
     * show through getGroupTicketOrderDetailSubItemList.
     */
    private List<GroupTicketOrderDetailSubItem> groupTicketOrderDetailSubItemList;
    private int peopleNum;
    private String playDate;
    private String playTimeDesc;
    private String address;
    /**
     * Separate from the effectiveDate inherited from GroupTicketOrderItem; setting one leaves the
     * other unchanged.
     */
    private String effctiveDate;
    private String playEndTime;
    private String playStartTime;

    public List<GroupTicketOrderDetailSubItem> getGroupTicketOrderDetailSubItemList() {
        return groupTicketOrderDetailSubItemList;
    }

    public void setGroupTicketOrderDetailSubItemList(List<GroupTicketOrderDetailSubItem> groupTicketOrderDetailSubItemList) {
        this.groupTicketOrderDetailSubItemList = groupTicketOrderDetailSubItemList;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEffctiveDate(String effctiveDate) {
        this.effctiveDate = effctiveDate;
    }

    public void setPlayEndTime(String playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayStartTime(String playStartTime) {
        this.playStartTime = playStartTime;
    }
}
