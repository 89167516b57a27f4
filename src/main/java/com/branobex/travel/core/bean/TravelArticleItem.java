/*
 * Holds one travel article: creation time, title, title image, type code, link, content, memo and
 * id. Each setter stores its value unchecked, and each getter returns it as stored.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class TravelArticleItem implements IInfo {
    /**
     * The creation time is kept as the text received, not parsed into a date.
     */
    private String createTime;
    private String title;
    private String titleImg;
    /**
     * type is an int code that reads 0 until set.
     */
    private int type;
    /**
     * The url is stored as given, with no format check.
     */
    private String url;
    private String content;
    private String id;
    private String memo;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
