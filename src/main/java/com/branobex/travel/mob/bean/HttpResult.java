/*
 * Generic envelope that pairs a status code and message with a payload of type T, a tip and a
 * timestamp.
 */
package com.branobex.travel.mob.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HttpResult<T> {
    @SerializedName("status")
    @Expose
    public int  resultCode;

    @SerializedName("msg")
    @Expose
    public String resultDesc;
    public T      data;
    public String tip;
    @Expose
    public String timestamp;
}
