/*
 * Holds the user's profile: token, id, phone, name, sex, birthday, address, email, head image,
 * integral as a string, three push switches as strings, an int userType and an int hasFace.
 * copyData overwrites every field from another instance, so one object can be refreshed in place
 * and every holder of a reference to it sees the new values. token, id, userType and hasFace have
 * no setters and change only through copyData.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** The user (user/login, user/getInfo); sex "0" male, "1" female; isPush* "1"/"0"; userType 10 enterprise. */
public class UserEntity implements Serializable {
    private String token;
    private int id;
    private String phone;
    private String name;
    private String sex;
    private String birthday;
    private String address;
    private String email;
    private String headImg;
    private String integral;
    private String isPush;
    private String isPushVoice;
    private String isPushVibrate;
    private int userType;
    private int hasFace;

    /** Takes every field of another user. */
    public void copyData(UserEntity o) {
        token = o.token;
        id = o.id;
        phone = o.phone;
        name = o.name;
        sex = o.sex;
        birthday = o.birthday;
        address = o.address;
        email = o.email;
        headImg = o.headImg;
        integral = o.integral;
        isPush = o.isPush;
        isPushVoice = o.isPushVoice;
        isPushVibrate = o.isPushVibrate;
        userType = o.userType;
        hasFace = o.hasFace;
    }

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIsPush() {
        return isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getIsPushVoice() {
        return isPushVoice;
    }

    public void setIsPushVoice(String isPushVoice) {
        this.isPushVoice = isPushVoice;
    }

    public String getIsPushVibrate() {
        return isPushVibrate;
    }

    public void setIsPushVibrate(String isPushVibrate) {
        this.isPushVibrate = isPushVibrate;
    }

    public int getUserType() {
        return userType;
    }

    public int getHasFace() {
        return hasFace;
    }
}
