/*
 * Stores user settings and one-time UI flags in two SharedPreferences files. The notice, ring and
 * vibrate switches go to a private file named by SETTING_PREF, which the constructor opens. The
 * drawer and guide flags go to mainPref, inherited from SharedPrefManager. Each setter opens an
 * editor, puts one boolean and saves it: the settings file uses commit, which writes
 * synchronously, and mainPref uses apply, which writes in the background. Readers return a fixed
 * default when a key was never written.
 */
package com.branobex.travel.app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.branobex.travel.mob.store.SharedPrefManager;

/**
 * 偏好设置存取
 */
public class PhoSharedPrefManager extends SharedPrefManager {

    /**
     * Opened once in the constructor and used only by the notice, ring and vibrate accessors, so
     * its keys never share a file with mainPref.
     */
    private SharedPreferences settingPref;

    public static final String KEY_RECEIVE_NOTICE = "key_receive_notice";
    public static final String KEY_ALLOW_RING = "key_allow_ring";
    public static final String KEY_ALLOW_VIBRATE = "key_allow_vibrate";

    public static final String KEY_SHOW_DRAWER_MESSAGE = "key_show_drawer_message";
    public static final String KEY_SHOW_DRAWER_COLLECT = "key_show_drawer_collect";
    public static final String KEY_SHOW_DRAWER_TICKET = "key_show_drawer_ticket";
    public static final String KEY_BUY_TICKET_GUIDE = "key_buy_ticket_guide";
    public static final String KEY_ALREADY_SHOW_GUIDE = "already_show_guide";

    public static final String SETTING_PREF = "setting_pref";

    public PhoSharedPrefManager(Context context) {
        super(context);
        // getSharedPreferences returns the same instance for the same name within the process.
        settingPref = context.getSharedPreferences(SETTING_PREF,Context.MODE_PRIVATE);
    }

    public void saveReceiveNotice(boolean isReceive) {
        SharedPreferences.Editor editor = settingPref.edit();
        editor.putBoolean(KEY_RECEIVE_NOTICE,isReceive);
        editor.commit();
    }

    public void saveAllowedRing(boolean isAllowed) {
        SharedPreferences.Editor editor = settingPref.edit();
        editor.putBoolean(KEY_ALLOW_RING,isAllowed);
        editor.commit();
    }

    public boolean isAllowedRing() {
        // Defaults to true, so ringing stays on until saveAllowedRing(false) has been committed.
        return settingPref.getBoolean(KEY_ALLOW_RING,true);
    }

    public void saveAllowVibrate(boolean isAllowed) {
        SharedPreferences.Editor editor = settingPref.edit();
        editor.putBoolean(KEY_ALLOW_VIBRATE,isAllowed);
        editor.commit();
    }

    public boolean isAllowedVibrate() {
        // Also defaults to true until a false value is saved.
        return settingPref.getBoolean(KEY_ALLOW_VIBRATE,true);
    }

    //是否显示了消息
    public void saveShowMessage(boolean message) {
        SharedPreferences.Editor editor = mainPref.edit();
        editor.putBoolean(KEY_SHOW_DRAWER_MESSAGE,message);
        editor.apply();
    }

    //是否显示车票
    public void saveShowBusTicket(boolean ticket) {
        SharedPreferences.Editor editor = mainPref.edit();
        editor.putBoolean(KEY_SHOW_DRAWER_TICKET,ticket);
        editor.apply();
    }

    //是否显示收藏
    public void saveShowCollect(boolean collect) {
        SharedPreferences.Editor editor = mainPref.edit();
        editor.putBoolean(KEY_SHOW_DRAWER_COLLECT,collect);
        editor.apply();
    }

    //是否显示向导
    public void saveShowGuide() {
        SharedPreferences.Editor editor = mainPref.edit();
        // Always writes true, and no method here clears the flag, so the guide counts as shown
        // from then on.
        editor.putBoolean(KEY_ALREADY_SHOW_GUIDE,true);
        editor.apply();
    }

    /**
     * Autoboxed from getBoolean, so it is never null; it is false until saveShowGuide has run.
     */
    public Boolean hasShowGuide() {
        return mainPref.getBoolean(KEY_ALREADY_SHOW_GUIDE,false);
    }

    public boolean hasShowDrawerMessage() {
        // Reads false until saveShowMessage(true) is applied; PushStateReceiver does that whenever
        // it posts a push notification.
        return mainPref.getBoolean(KEY_SHOW_DRAWER_MESSAGE,false);
    }

    public boolean hasShowDrawerCollect() {
        return mainPref.getBoolean(KEY_SHOW_DRAWER_COLLECT,false);
    }

    public boolean hasShowDrawerTicket() {
        return mainPref.getBoolean(KEY_SHOW_DRAWER_TICKET,false);
    }

}
