package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A score the ride comment asks for, sent under levelKey. */
public class CommentSetting implements Serializable {
    private String levelKey;
    private String name;

    public String getLevelKey() {
        return levelKey;
    }

    public String getName() {
        return name;
    }
}
