/*
 * Holds one push message with a title, content, creation time and link; every field has both a
 * getter and a setter.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A push message (createDate in epoch ms). */
public class Message implements Serializable {
    private String title;
    private String content;
    /**
     * Reads 0 when unset, which is the epoch start, so check for 0 before formatting it as a date.
     */
    private long createDate;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
