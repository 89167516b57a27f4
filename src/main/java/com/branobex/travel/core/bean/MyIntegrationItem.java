/*
 * Holds one points record as the server sends it: two display strings, the points amount as text,
 * three remarks, a creation time, an id and three integer codes. Each setter only assigns its
 * field, with no parsing or checks, and each getter returns the stored value unchanged.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class MyIntegrationItem implements IInfo {
    /**
     * The text form of the points is kept beside the raw points value, and the class never derives
     * one from the other.
     */
    private String pointsStr;
    private String typeStr;
    private String createTime;
    private String id;
    private String points;
    private String remark;
    private String remark1;
    private String remark2;
    /**
     * The int fields read 0 until their setters run, so a record given no value cannot be told
     * apart from one set to 0.
     */
    private int status;
    private int type;
    private int userId;

    public String getPointsStr() {
        return pointsStr;
    }

    public void setPointsStr(String pointsStr) {
        this.pointsStr = pointsStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
