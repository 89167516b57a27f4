/*
 * Holds one evaluation level. levelKey, name, stars and id can be read back. createTime, the two
 * remarks, seq, stattus and updateTime can only be set. Numbers default to 0 and Strings to null
 * until set.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class BusEvaluateLevelItem implements IInfo {
    private String levelKey;
    private String name;
    /**
     * Stored as given, with no clamp to any star range.
     */
    private int stars;
    private String createTime;
    private String id;
    private String remark1;
    private String remark2;
    private int seq;
    /**
     * Raw int, 0 until set, with a setter only.
     */
    private int stattus;
    private String updateTime;

    public String getLevelKey() {
        return levelKey;
    }

    public void setLevelKey(String levelKey) {
        this.levelKey = levelKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    /**
     * The setters from here on have no matching getters.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStattus(int stattus) {
        this.stattus = stattus;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
