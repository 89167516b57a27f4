/*
 * Public-field holder for a coupon image, colour string and Youhui coupon list.
 */
package com.branobex.travel.app.bean;

import java.util.List;

/**
 * Description:
 * File：HomeCoupon.java
 */
public class HomeCoupon {
    public String couponImg;
    public String couponColor;
    public List<Youhui> couponList;
}
