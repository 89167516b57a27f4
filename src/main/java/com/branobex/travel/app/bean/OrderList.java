/*
 * Read-only row of one group-ticket order with name, amount, three status codes and a date String.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A group-ticket order in the list (payMoney in cents). */
public class OrderList implements Serializable {
    private int id;
    private String name;
    /**
     * Example: 12800 is 128.00.
     */
    private int payMoney;
    private int payStatus;
    /**
     * Pay, use and check states are independent int codes, and each is 0 by default.
     */
    private int useStatus;
    private int checkStatus;
    private String effctiveDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getEffctiveDate() {
        return effctiveDate;
    }
}
