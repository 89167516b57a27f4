package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class FordInfo implements IInfo {
    private String title;
    private String url;
    private String id;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
