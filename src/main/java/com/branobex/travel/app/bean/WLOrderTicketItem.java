/*
 * Holds one line of the order confirmation: a title, a content string and a count, fixed at
 * construction since there are no setters.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A ticket line of the order confirmation: title, spec and count. */
public class WLOrderTicketItem implements Serializable {
    private String title;
    private String content;
    /**
     * Plain int with no check, so zero or negative counts are kept as given.
     */
    private int number;

    public WLOrderTicketItem(String title, String content, int number) {
        this.title = title;
        this.content = content;
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }
}
