/*
 * Persists the signed-in user's account data in its own private preferences file, separate from
 * whatever the SharedPrefManager base class stores. saveAccountInfo writes a whole AccountInfo,
 * getAccountInfo rebuilds one with empty-string, 0 or false defaults, and the other methods read
 * or overwrite single fields of the same file. The token lives under a literal key rather than a
 * constant, so saveAccountInfo, getAccountInfo, saveToken, getToken and clearToken must all spell
 * it identically.
 */
package com.branobex.travel.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.mob.store.SharedPrefManager;

/**
 * 交通新增的sp管理器
 */
public class TravelSharedPrefManager extends SharedPrefManager {

    /**
     * Opened once in the constructor; every method in this class reads and writes only this file.
     */
    private SharedPreferences userInfoPref;

    public static final String USER_INFO_PREF = "user_info_pref";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_USER_HEAD_IMG = "key_user_head_img";
    public static final String KEY_USER_INTEGRATION = "key_user_integration";
    public static final String KEY_USER_BIRTH= "key_user_birth";

    public static final String KEY_USER_NAME = "key_user_name";
    public static final String KEY_USER_SEX = "key_user_sex";
    public static final String KEY_USER_ADDRESS = "key_user_address";
    public static final String KEY_USER_PHONE = "key_user_phone";
    public static final String KEY_USER_EMAIL = "key_user_email";
    public static final String KEY_USER_PWD = "key_user_pwd";
    public static final String KEY_USER_CLIENT_ID = "key_user_client_id";
    public static final String KEY_USER_IS_PUSH= "key_user_is_push";
    public static final String KEY_USER_IS_PUSH_VOICE= "key_user_is_push_voice";
    public static final String KEY_USER_IS_PUSH_VIBRATE= "key_user_is_push_vibrate";

    public TravelSharedPrefManager(Context context){
        super(context);
        userInfoPref = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
    }

    /**
     * 保存用户信息
     */
    public void saveAccountInfo(AccountInfo accountInfo) {
        // Android's putString with a null value removes the key, so a null field reads back as the
        // empty-string default in getAccountInfo.
        SharedPreferences.Editor ed = userInfoPref.edit();
        ed.putString(KEY_USER_ID,accountInfo.getId());
        ed.putInt(KEY_USER_INTEGRATION,accountInfo.getIntegral());
        ed.putString(KEY_USER_BIRTH,accountInfo.getBirthday());
        ed.putString("key_user_token", accountInfo.getToken());
        ed.putString(KEY_USER_NAME,accountInfo.getName());
        ed.putString(KEY_USER_SEX,accountInfo.getSex());
        ed.putString(KEY_USER_ADDRESS,accountInfo.getAddress());
        ed.putString(KEY_USER_PHONE,accountInfo.getPhone());
        ed.putString(KEY_USER_EMAIL,accountInfo.getEmail());
        ed.putString(KEY_USER_PWD,accountInfo.getPwd());
        ed.putString(KEY_USER_CLIENT_ID,accountInfo.getClientId());
        ed.putBoolean(KEY_USER_IS_PUSH,accountInfo.isPush());
        ed.putString(KEY_USER_HEAD_IMG,accountInfo.getHeadIcon());
        ed.putBoolean(KEY_USER_IS_PUSH_VOICE,accountInfo.isPushVoice());
        ed.putBoolean(KEY_USER_IS_PUSH_VIBRATE,accountInfo.isVibrate());
        // commit blocks until the write reaches disk and reports success, while the single-field
        // setters below use apply, which updates memory at once and writes in the background.
        ed.commit();
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo( String name, String birth,String sex,
                                String address, String email, String headImg) {
        // Touches only these six profile keys; id, token, phone, password, points and the push
        // flags keep their stored values.
        SharedPreferences.Editor ed = userInfoPref.edit();
        ed.putString(KEY_USER_NAME,name);
        ed.putString(KEY_USER_BIRTH,birth);
        ed.putString(KEY_USER_SEX,sex);
        ed.putString(KEY_USER_ADDRESS,address);
        ed.putString(KEY_USER_EMAIL,email);
        ed.putString(KEY_USER_HEAD_IMG,headImg);
        ed.apply();
    }

    /**
     * 保存推送消息
     */
    public void savePushConfig(boolean isPush) {
        SharedPreferences.Editor ed = userInfoPref.edit();
        ed.putBoolean(KEY_USER_IS_PUSH,isPush);
        ed.apply();
    }

    /**
     * 是否推送
     */
    public boolean isPush(){
        // Push, voice and vibration switches all read false when never saved or after
        // clearAccountInfo.
        return userInfoPref.getBoolean(KEY_USER_IS_PUSH,false);
    }

    /**
     * 保存推送声音
     */
    public void saveVoiceConfig(boolean isVoice) {
        SharedPreferences.Editor ed = userInfoPref.edit();
        ed.putBoolean(KEY_USER_IS_PUSH_VOICE,isVoice);
        ed.apply();
    }

    /**
     * 推送是否是声音
     */
    public boolean isPushVoice(){
        return userInfoPref.getBoolean(KEY_USER_IS_PUSH_VOICE,false);
    }

    /**
     * 保存推送振动
     */
    public void saveVibrateConfig(boolean isVibrate) {
        SharedPreferences.Editor ed = userInfoPref.edit();
        ed.putBoolean(KEY_USER_IS_PUSH_VIBRATE,isVibrate);
        ed.apply();
    }

    /**
     * 推送是否振动
     */
    public boolean isPushVibrate(){
        return userInfoPref.getBoolean(KEY_USER_IS_PUSH_VIBRATE,false);
    }

    /**
     * 保存手机号码
     */
    public void saveMobile(String mobile) {
        SharedPreferences.Editor ed = userInfoPref.edit();
        // Shares KEY_USER_PHONE with saveAccountInfo, so whichever of the two runs last decides
        // the stored phone.
        ed.putString(KEY_USER_PHONE,mobile);
        ed.apply();
    }

    /**
     * 获取手机号码
     */
    public String getMobile(){
        return userInfoPref.getString(KEY_USER_PHONE,"");
    }

    /**
     * 清除用户信息
     */
    public void clearAccountInfo() {
        SharedPreferences.Editor ed = userInfoPref.edit();
        // Removes every key in this file, token and push switches included, so afterwards getToken
        // returns null and all flags read false.
        ed.clear();
        ed.apply();
    }

    /**
     * 更新积分
     */
    public void updateIntegration(int integration) {
        SharedPreferences.Editor ed = userInfoPref.edit();
        ed.putInt(KEY_USER_INTEGRATION, integration);
        ed.apply();
    }


    /**
     * 获取当前账户信息
     */
    public AccountInfo getAccountInfo() {
        // Returns a new object every time; a user with nothing saved gets empty strings, 0 points
        // and false flags rather than null fields.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setId(userInfoPref.getString(KEY_USER_ID,""));
        accountInfo.setBirthday(userInfoPref.getString(KEY_USER_BIRTH,""));
        accountInfo.setToken(userInfoPref.getString("key_user_token", ""));
        accountInfo.setName(userInfoPref.getString(KEY_USER_NAME,""));
        accountInfo.setSex(userInfoPref.getString(KEY_USER_SEX,""));
        accountInfo.setAddress(userInfoPref.getString(KEY_USER_ADDRESS,""));
        accountInfo.setEmail(userInfoPref.getString(KEY_USER_EMAIL,""));
        accountInfo.setIntegral(userInfoPref.getInt(KEY_USER_INTEGRATION,0));
        accountInfo.setPhone(userInfoPref.getString(KEY_USER_PHONE,""));
        accountInfo.setPwd(userInfoPref.getString(KEY_USER_PWD,""));
        accountInfo.setClientId(userInfoPref.getString(KEY_USER_CLIENT_ID,""));
        accountInfo.setPush(userInfoPref.getBoolean(KEY_USER_IS_PUSH,false));
        accountInfo.setPushVoice(userInfoPref.getBoolean(KEY_USER_IS_PUSH_VOICE,false));
        accountInfo.setVibrate(userInfoPref.getBoolean(KEY_USER_IS_PUSH_VIBRATE,false));
        accountInfo.setHeadIcon(userInfoPref.getString(KEY_USER_HEAD_IMG,""));
        return accountInfo;
    }

    /**
     * 保存Token
     */
    public void saveToken(String token) {
        SharedPreferences.Editor ed = userInfoPref.edit();
        ed.putString("key_user_token",token);
        ed.commit();
    }

    /**
     * 获得Token
     */
    public String getToken(){
        // The null default separates a token never saved, or removed by clearAccountInfo, from one
        // blanked by clearToken, which stores an empty string.
        return userInfoPref.getString("key_user_token",null);
    }

    /**
     * 清除Token
     */
    public void clearToken() {
        SharedPreferences.Editor ed = userInfoPref.edit();
        // Writes an empty string instead of removing the key, so getToken afterwards returns ""
        // rather than null, and every other account field stays.
        ed.putString("key_user_token", "");
        ed.commit();
    }
}
