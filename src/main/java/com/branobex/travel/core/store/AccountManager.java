/*
 * Gives the rest of the app one place to read and change the signed-in account's stored data: the
 * account snapshot, the token, the mobile number and three push switches. Each method fetches the
 * TravelSharedPrefManager from the TravelModule at call time and forwards to it, so nothing is
 * cached here and every read reflects what is currently stored.
 */
package com.branobex.travel.core.store;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.AccountInfo;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.util.StringUtil;

/**
 * Tm 帐号的管理器
 */
public class AccountManager {

    private AMApplication imContext;

    //Tm管理器
    private TravelModule travelModule;

    public AccountManager(AMApplication imContext, TravelModule travelModule) {
        this.imContext = imContext;
        this.travelModule = travelModule;
    }



    /**
     * 获得用户信息
     */
    public AccountInfo getUserInfo(){
        // Builds a new AccountInfo from storage on each call; changing the returned object
        // persists nothing.
        return this.travelModule.getTravelSharedPrefManager().getAccountInfo();
    }

    /**
     * Token是否有效
     */
    public boolean isTokenValid(){
        String token = travelModule.getTravelSharedPrefManager().getToken();
        // Validity means only that a token string is stored and StringUtil.isEmptyString does not
        // reject it; nothing checks expiry or asks a server. After clearToken the stored value is
        // an empty string.
        return !StringUtil.isEmptyString(token);
    }

    /**
     * 清除Token
     */
    public void clearToken() {
        travelModule.getTravelSharedPrefManager().clearToken();
    }

    /**
     * 保存手机号码
     */
    public void saveMobile(String mobile) {
        // Writes the same key that holds the account's phone, so getUserInfo().getPhone() returns
        // this value afterwards.
        travelModule.getTravelSharedPrefManager().saveMobile(mobile);
    }

    public String getMobile(){
        return travelModule.getTravelSharedPrefManager().getMobile();
    }

    /**
     * 保存推送消息
     */
    public void savePushConfig(boolean isPush) {
        travelModule.getTravelSharedPrefManager().savePushConfig(isPush);
    }

    /**
     * 是否推送
     */
    public boolean isPush(){
        return travelModule.getTravelSharedPrefManager().isPush();
    }

    /**
     * 保存推送声音
     */
    public void saveVoiceConfig(boolean isVoice) {
        travelModule.getTravelSharedPrefManager().saveVoiceConfig(isVoice);
    }

    /**
     * 推送是否是声音
     */
    public boolean isPushVoice(){
        return travelModule.getTravelSharedPrefManager().isPushVoice();
    }

    /**
     * 保存推送振动
     */
    public void saveVibrateConfig(boolean isVibrate) {
        travelModule.getTravelSharedPrefManager().saveVibrateConfig(isVibrate);
    }

    /**
     * 推送是否振动
     */
    public boolean isPushVibrate(){
        return travelModule.getTravelSharedPrefManager().isPushVibrate();
    }
}
