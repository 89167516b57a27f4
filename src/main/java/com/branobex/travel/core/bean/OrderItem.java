/*
 * Carries the payment parameters of one order as plain strings: app and partner ids, prepay id and
 * info, nonce, timestamp, package name, signature, order number and id. Each setter assigns
 * without checking format, and each getter hands back the same string, so a caller building a
 * payment request reads the values exactly as they were set.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class OrderItem implements IInfo {
    private String appId;
    private String nonceStr;
    private String orderNo;
    private String packageName;
    private String partnerId;
    /**
     * The signature is stored as given; nothing here recomputes it or checks it against the other
     * fields.
     */
    private String paySign;
    private String prepayId;
    private String prepayInfo;
    /**
     * The timestamp is kept as text, so any numeric use needs parsing by the caller, and it stays
     * null until set.
     */
    private String timeStamp;
    private String id;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPrepayInfo() {
        return prepayInfo;
    }

    public void setPrepayInfo(String prepayInfo) {
        this.prepayInfo = prepayInfo;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
