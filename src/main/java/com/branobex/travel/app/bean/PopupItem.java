package com.branobex.travel.app.bean;

import java.io.Serializable;

/** An entry of a popup menu: text and icon. */
public class PopupItem implements Serializable {
    private String name;
    private int resId;

    public PopupItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
