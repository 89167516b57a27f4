/*
 * Read-only record of one charter order: vehicle model, contact, distance, price, status codes,
 * send time and the ordered stop addresses.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A charter-bus order (money in cents, mileage in metres). */
public class CharterBus implements Serializable {
    private String orderNo;
    private String carModelItemName;
    private String contactsName;
    private String contactsPhone;
    /**
     * Example: 12500 is 12.5 km, so divide by 1000 for kilometres.
     */
    private int mileage;
    /**
     * Example: 35000 stands for 350.00.
     */
    private int money;
    /**
     * Two separate int codes that are read on their own; this class sets no rule between them.
     */
    private int payStatus;
    private int status;
    private String sendTime;
    private List<AddrsEntity> addrs;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCarModelItemName() {
        return carModelItemName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public int getMileage() {
        return mileage;
    }

    public int getMoney() {
        return money;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getSendTime() {
        return sendTime;
    }

    public List<AddrsEntity> getAddrs() {
        return addrs;
    }

    /** Start, stops and end of the trip, in order. */
    public static class AddrsEntity implements Serializable {
        /**
         * Because addrs keeps trip order, the first entry is the start and the last is the end.
         */
        private String addr;

        public String getAddr() {
            return addr;
        }
    }
}
