package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A bus card of the user; cardType "1" credit, "2" EVCARD, "3" Yidong. */
public class Card implements Serializable {
    private int id;
    private String cardNo;
    private String cardType;

    public int getId() {
        return id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }
}
