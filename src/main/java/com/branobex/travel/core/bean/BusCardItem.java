/*
 * Holds one bus card record. cardNo, cardType, id and routeCount can be read back. account and the
 * owner fields (address, birthday, email, name, phone, sex and so on) can only be set. All times
 * are kept as Strings, unparsed.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class BusCardItem implements IInfo {
    private String cardNo;
    private String cardType;
    private String id;
    /**
     * Whole number, 0 until set.
     */
    private int routeCount;
    /**
     * A double here, unlike the int account in AccountInfo.
     */
    private double account;
    private String address;
    private String birthday;
    private String createTime;
    private String creditNo;
    private String email;
    private String name;
    private String phone;
    private String sex;
    private String updateTime;
    /**
     * A String here, unlike the int and long userId of the other record beans.
     */
    private String userId;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
    }

    /**
     * The setters below have no matching getters.
     */
    public void setAccount(double account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
