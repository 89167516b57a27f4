/*
 * Holds integer codes for order types and for pay types. The two groups reuse 1 to 3, so a number
 * is meaningful only in its own field. The pay-type codes skip from 3 to 9 for PAY_TYPE_ACCOUNT.
 */
package com.branobex.travel.core.util;

public class TravelPayContants {
    public static final int ORDER_TYPE_TRAVEL = 0;
    public static final int ORDER_TYPE_BUY_CARD = 1;
    public static final int ORDER_TYPE_BUS_TICKET = 2;
    public static final int ORDER_TYPE_CHANGE_CARD = 3;

    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_UNION = 2;
    public static final int PAY_TYPE_WECHAT = 3;
    public static final int PAY_TYPE_ACCOUNT = 9;
}
