/*
 * Holds an order's type, number and total amount as public fields.
 */
package com.branobex.travel.core.bean;

public class TravelHotelOrderInfo {
    public int type;
    public String orderNo;
    public double totalMoney;
}
