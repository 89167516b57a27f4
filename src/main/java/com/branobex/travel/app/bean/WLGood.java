/*
 * Holds one group ticket for list display: id, name, introduce text, startPrice and title image
 * url. The price is an int of cents, so 1990 shows as 19.90 after dividing by 100.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A group ticket in the list (startPrice in cents). */
public class WLGood implements Serializable {
    private int id;
    private String name;
    private String introduce;
    private int startPrice;
    private String titleImg;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public String getTitleImg() {
        return titleImg;
    }
}
