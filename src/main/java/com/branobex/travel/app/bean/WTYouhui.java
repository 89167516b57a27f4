/*
 * Holds one coupon offered for the current order: id, money, a title, discount, validity and rule
 * texts, plus a selected flag. Only selected can change, so a list can mark the chosen coupon on
 * the object itself.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A coupon usable on this order (money in cents). */
public class WTYouhui implements Serializable {
    private int id;
    private int money;
    private String couponTypeTitle;
    private String discountDetail;
    private String validDateDetail;
    private String useRule;
    /**
     * Starts false; setting it on one coupon clears no other.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public String getCouponTypeTitle() {
        return couponTypeTitle;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public String getValidDateDetail() {
        return validDateDetail;
    }

    public String getUseRule() {
        return useRule;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
