/*
 * Holds one spec line under a group-ticket order sub-item. Quantity, spec name, type, verify code
 * and id have full accessors. Price, delivery and verification details have setters only.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class GroupTicketOrderSpecItem implements IInfo {
    /**
     * quantity is an int with no lower bound checked, so 0 or a negative count is stored as given.
     */
    private int quantity;
    private String specName;
    private int type;
    /**
     * verifyCode and verifyTime are separate Strings; nothing here requires a time once a code is
     * set, or the reverse.
     */
    private String verifyCode;
    private String express;
    private String expressNo;
    /**
     * A boolean, unlike the String isGroupTicket of GroupTicketOrderDetailSubItem, so it defaults
     * to false when unset.
     */
    private boolean groupTicket;
    private String id;
    private int isDelievery;
    private int orderHotelViewSpotId;
    private String orderId;
    private double price;
    private String verifyTime;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setGroupTicket(boolean groupTicket) {
        this.groupTicket = groupTicket;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelievery(int isDelievery) {
        this.isDelievery = isDelievery;
    }

    public void setOrderHotelViewSpotId(int orderHotelViewSpotId) {
        this.orderHotelViewSpotId = orderHotelViewSpotId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }
}
