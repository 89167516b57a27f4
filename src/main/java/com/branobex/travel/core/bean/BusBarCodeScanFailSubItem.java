package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class BusBarCodeScanFailSubItem implements IInfo {
    private String name;
    private String value;
    private String id;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
