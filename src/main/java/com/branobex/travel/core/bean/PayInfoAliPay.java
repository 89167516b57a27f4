/*
 * Pairs an order number with a prepay string, both public and null by default.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

public class PayInfoAliPay implements Serializable{
    public String orderNo;
    public String prepayInfo;
}
