/*
 * Read-only article summary: id, title, picture, source, creation time and a link.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A news article. */
public class Infomation implements Serializable {
    private int id;
    private String title;
    private String titleImg;
    private String source;
    /**
     * A String returned as stored, with no date parsing or formatting here.
     */
    private String createTime;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getSource() {
        return source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
