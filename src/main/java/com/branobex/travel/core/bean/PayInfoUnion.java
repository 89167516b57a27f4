/*
 * Holds one card payment record with user, card, order number, the unionTn string, amount, status
 * and timestamps as public fields.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

public class PayInfoUnion implements Serializable{

    public int userId;
    public long createTime;
    public long updateTime;
    public String orderNo;
    public int cardId;
    public String cardNo;
    public String unionTn;
    public int id;
    public double payment;
    public int status;
    public int account;
}
