/*
 * Describes one spec entry: name, parent name, price and old price, quantity, stock, buy limit,
 * view type, and the ids of a group ticket, a hotel and a view spot. Setters assign without
 * validation, and getters return the stored values.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class TravelSpecItem implements IInfo {
    private int buyLimit;
    private String id;
    private String name;
    private String parentName;
    /**
     * Prices are doubles, so sums of several prices can show binary rounding; for example 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double price;
    /**
     * quantity, stock and buyLimit are independent ints; nothing here checks quantity against
     * stock or buyLimit, so callers must enforce those limits.
     */
    private int quantity;
    private int stock;
    private int viewType;
    private int groupTicketId;
    private int hotelId;
    private double oldPrice;
    /**
     * viewSpotId is a string while hotelId and groupTicketId are ints, so the owner ids do not
     * share one type.
     */
    private String viewSpotId;

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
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

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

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

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setGroupTicketId(int groupTicketId) {
        this.groupTicketId = groupTicketId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setViewSpotId(String viewSpotId) {
        this.viewSpotId = viewSpotId;
    }
}
