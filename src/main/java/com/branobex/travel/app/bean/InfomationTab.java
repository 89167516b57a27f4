package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A news tab; seq is sent as the article type. */
public class InfomationTab implements Serializable {
    private String name;
    private int seq;

    public String getName() {
        return name;
    }

    public int getSeq() {
        return seq;
    }
}
