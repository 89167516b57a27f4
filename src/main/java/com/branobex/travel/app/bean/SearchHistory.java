package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A searched keyword with the article type it was searched in. */
public class SearchHistory implements Serializable {
    private String key;
    private String typeId;

    public SearchHistory(String key, String typeId) {
        this.key = key;
        this.typeId = typeId;
    }

    public String getKey() {
        return key;
    }

    public String getTypeId() {
        return typeId;
    }
}
