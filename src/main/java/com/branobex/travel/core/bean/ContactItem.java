/*
 * Holds one contact's name, phone, address and ID card number as Strings, plus creation and update
 * times as longs with setters only. No field is checked for format or emptiness, so an empty or
 * null phone is stored and returned as given.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class ContactItem implements IInfo {
    private String contactAddress;
    private String contactName;
    private String contactPhone;
    private String id;
    private String idCard;
    /**
     * Both times stay 0 until set, and no method here reads them back.
     */
    private long createTime;
    private long updateTime;

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
