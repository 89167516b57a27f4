/*
 * Holds one car list entry as eight private fields. createTime is a String here, not a long as in
 * CarDetail, and intro and price have setters only.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class CarItem implements IInfo {
    private String createTime;
    private String id;
    private String img;
    private String title;
    /**
     * type is a plain int with no checked range; an unset item reads as type 0.
     */
    private int type;
    private String url;
    private String intro;
    /**
     * price is stored by setPrice but is not returned by any method of this class.
     */
    private double price;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
