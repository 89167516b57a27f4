/*
 * Carries a response's status code, message and timestamp; Gson fills the code and message from
 * the JSON keys "status" and "msg".
 */
package com.branobex.travel.mob.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResp {
    @SerializedName("status")
    @Expose
    public int resultCode;

    @SerializedName("msg")
    @Expose
    public String resultDesc;

    @Expose
    public String timestamp;
}
