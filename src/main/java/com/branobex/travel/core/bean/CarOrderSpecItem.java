/*
 * Holds one spec line of a car-ticket order: price, quantity, spec name and related codes. Nothing
 * here multiplies price by quantity, so a line total such as 35.5 × 2 = 71.0 must be computed by
 * the caller. The fields from isDelievery onward have setters only.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class CarOrderSpecItem implements IInfo {
    private double price;
    private int quantity;
    private String specName;
    private String validateCode;
    private boolean groupTicket;
    /**
     * The spec line's own id, a String. orderId and orderCode are separate Strings, and nothing
     * here checks that they match the parent order.
     */
    private String id;
    private int isDelievery;
    private String orderCode;
    private String orderId;
    private int specId;
    private int status;
    private String ticketName;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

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

    public String getValidateCode() {
        return validateCode;
    }

    public boolean isGroupTicket() {
        return groupTicket;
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

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }
}
