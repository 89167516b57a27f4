/*
 * Holds an image string and a url string for one entry, readable only through getters.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A shop entry. */
public class ShopBean implements Serializable {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
