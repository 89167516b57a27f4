/*
 * Holds one favorited entry: identifiers, image, name, start price, type codes and a URL. It
 * carries two creation times as Strings: dateCreateTime has full accessors, and createTime has a
 * setter only. It also has two ids, id and dateId, which are stored independently.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class FavoriteItem implements IInfo {
    private String dateCreateTime;
    private String dateId;
    private String id;
    private String img;
    private int itemType;
    private String name;
    /**
     * startPrice defaults to 0.0 when unset, which cannot be told apart from a price of zero.
     */
    private double startPrice;
    private int type;
    /**
     * url is stored as any String, with no check that it parses as a URL.
     */
    private String url;
    private String createTime;

    public String getDateCreateTime() {
        return dateCreateTime;
    }

    public void setDateCreateTime(String dateCreateTime) {
        this.dateCreateTime = dateCreateTime;
    }

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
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

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
