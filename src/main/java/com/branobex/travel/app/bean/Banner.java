/*
 * A read-only value object with getters only and no setters or constructor in this class. Being
 * Serializable, it can be passed in an intent extra.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A banner or splash ad; jumpType/jumpBusiness say where a tap leads. */
public class Banner implements Serializable {
    private String title;
    private String imgUrl;
    private String goUrl;
    private String jumpType;
    private String jumpBusiness;
    private String remark;
    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    private int times;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpBusiness() {
        return jumpBusiness;
    }

    public String getRemark() {
        return remark;
    }

    public int getTimes() {
        return times;
    }
}
