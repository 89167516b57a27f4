/*
 * Describes one breakfast on offer and records how many the user wants. Every field is read-only
 * except buyCount.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A breakfast offered on a ride; buyCount is the quantity the user picked. */
public class BreakFast implements Serializable {
    private int id;
    private String name;
    private String intro;
    private String titleImg;
    private int money;
    private String detailUrl;
    /**
     * Starts at 0 and is the only field with a setter, so it is the one value the app changes on
     * this object; nothing here bounds it, so any int is stored.
     */
    private int buyCount;

    public int getId() {
        return id;
    }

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

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }
}
