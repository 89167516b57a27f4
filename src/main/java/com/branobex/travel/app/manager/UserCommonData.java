package com.branobex.travel.app.manager;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.PhoneUtils;
import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.bean.UserEntity;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.SharePrefs;

/** The signed-in user: session token and user data, kept in the preferences. */
public class UserCommonData {
    private static final UserCommonData instance = new UserCommonData();
    private String token;
    private UserEntity userEntity;

    private UserCommonData() {
        Context c = BaseApplication.getApplication();
        if (c != null) {
            token = SharePrefs.get(c, "UserToken", "");
            userEntity = JsonUtil.objectFromJson(SharePrefs.get(c, "UserEntity", ""), UserEntity.class);
        }
        if (TextUtils.isEmpty(token)) token = null;
    }

    public static UserCommonData getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        SharePrefs.set(BaseApplication.getApplication(), "UserToken", token);
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(UserEntity entity) {
        this.userEntity = entity;
        SharePrefs.set(BaseApplication.getApplication(), "UserEntity", entity == null ? null : JsonUtil.toJson(entity));
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(token) && userEntity != null;
    }

    /** Whether name, sex, birthday, email and address are all filled in. */
    public boolean isComplete() {
        UserEntity u = userEntity;
        return u != null && !TextUtils.isEmpty(u.getName()) && !TextUtils.isEmpty(u.getSex())
                && !TextUtils.isEmpty(u.getBirthday()) && !TextUtils.isEmpty(u.getEmail()) && !TextUtils.isEmpty(u.getAddress());
    }

    /** Forgets the session, the user and the saved password (so the next start does not log in again). */
    public void logout() {
        setToken(null);
        setUserEntity(null);
        SharePrefs.set(BaseApplication.getApplication(), "LastLoginUser_psw", null);
    }

    /** The device id sent when binding the phone: the same IMEI the login sends (PhoneUtils.getIMEI). */
    public String getImei() {
        return PhoneUtils.getIMEI();
    }
}
