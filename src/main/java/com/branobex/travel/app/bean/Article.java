/*
 * A read-only value object: fields are exposed by getters only, and nothing in this class sets
 * them. Being Serializable, it can be put in an intent extra or a bundle.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** An article of a travel tab (viewspot, hotel, food). */
public class Article implements Serializable {
    private String title;
    private String titleImg;
    private String memo;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getMemo() {
        return memo;
    }

    public String getUrl() {
        return url;
    }
}
