/*
 * Read-only view of a breakfast already attached to an order: the same descriptive fields as
 * BreakFast, but with no id and a fixed count instead of a settable quantity.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A breakfast bought with a seat order. */
public class BreakFastShow implements Serializable {
    private String name;
    private String intro;
    private String titleImg;
    private int money;
    /**
     * Quantity bought; unlike BreakFast.buyCount it has no setter, so it cannot change once the
     * object exists.
     */
    private int count;
    private String detailUrl;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public int getMoney() {
        return money;
    }

    public int getCount() {
        return count;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
