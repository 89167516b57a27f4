/*
 * Public String fields for one payment request's signing parameters, order number, status and
 * message.
 */
package com.branobex.travel.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayInfoWechat implements Serializable{
    public String timestamp;

    public String partnerid;
    public String noncestr;
    public String appid;
    public String sign;
    public String prepayid;
    public String orderNo;
    /**
     * package is a Java keyword, so the field is named packageName and Gson maps it to the JSON
     * key package.
     */
    @SerializedName("package")
    public String packageName;
    public String status;
    public String msg;
}
