/*
 * Holds one pushed message: title, content, time, read flag, push type and a URL, with memberId
 * and pushInfoId kept through setters only. msgTime is a long, while the ids and the URL are
 * Strings.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class MessageItem implements IInfo {
    private String id;
    /**
     * isRead is an int rather than a boolean, so an unset message reads as 0 and any other int is
     * stored without a check.
     */
    private int isRead;
    private String msgContent;
    private long msgTime;
    private String msgTitle;
    /**
     * pushType has no checked range and defaults to 0.
     */
    private int pushType;
    private String url;
    private String memberId;
    private String pushInfoId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPushInfoId(String pushInfoId) {
        this.pushInfoId = pushInfoId;
    }
}
