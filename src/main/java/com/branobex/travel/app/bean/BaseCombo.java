/*
 * A read-only value object with name, contact, image, detail-page and coordinate fields, exposed
 * by getters only. Being Serializable, it can be passed in an intent extra.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A hotel or viewspot of a group ticket. */
public class BaseCombo implements Serializable {
    private String name;
    private String address;
    private String telephone;
    private String headImg;
    private String detailUrl;
    /**
     * Primitive doubles default to 0.0, so an unset location reads as latitude 0, longitude 0
     * rather than null.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
