/*
 * Plain holder for an account's data, with one private field per server key plus an
 * ActionException field that has its own accessors. The getters and setters only read and write
 * their fields, with no checks. A key the handler never sets leaves null, 0 or false in place.
 * account, createTime, lastLoginTime, osType and userFrom have setters but no getters, so they can
 * be filled but are not read back through this class.
 */
package com.branobex.travel.core.bean;

import com.branobex.travel.mob.bean.IInfo;
import com.branobex.travel.mob.service.ActionException;

/**
 * Item read from the server; the handler sets each field from the JSON key of the same name.
 */
public class AccountInfo implements IInfo {
    /**
     * null unless setActionException is called.
     */
    private ActionException actionException;
    private String address;
    private String birthday;
    private String clientId;
    private String email;
    private String headIcon;
    private String id;
    /**
     * Whole number, 0 until it is set.
     */
    private int integral;
    private String name;
    private String phone;
    /**
     * Kept as the exact String passed to setPwd; this class does not transform it.
     */
    private String pwd;
    private String sex;
    private String token;
    /**
     * push, pushVoice and vibrate are false until set, so a missing key reads as off.
     */
    private boolean push;
    private boolean pushVoice;
    private boolean vibrate;
    /**
     * An int here, while BusCardItem keeps its account as a double.
     */
    private int account;
    /**
     * Dates in this class are Strings, passed through unparsed.
     */
    private String createTime;
    private String lastLoginTime;
    private String osType;
    private String userFrom;

    public ActionException getActionException() {
        return actionException;
    }

    public void setActionException(ActionException actionException) {
        this.actionException = actionException;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isPushVoice() {
        return pushVoice;
    }

    public void setPushVoice(boolean pushVoice) {
        this.pushVoice = pushVoice;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }
}
