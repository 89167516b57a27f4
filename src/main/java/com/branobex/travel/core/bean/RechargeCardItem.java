package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class RechargeCardItem implements IInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
