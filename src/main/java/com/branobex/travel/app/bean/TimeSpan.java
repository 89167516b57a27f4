/*
 * Describes one time span of a sale day: its id, start and end time strings, price and stock
 * count. The times stay as text, so ordering or comparing spans needs parsing first.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A bookable time span of a sale day (price in cents). */
public class TimeSpan implements Serializable {
    private int groupTicketTimeSpanId;
    private String startTime;
    private String endTime;
    private int price;
    private int stock;

    public int getGroupTicketTimeSpanId() {
        return groupTicketTimeSpanId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }
}
