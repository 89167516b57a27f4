/*
 * Opens three private SharedPreferences files at construction (main config, user info and
 * tutorial) and keeps them in protected fields for subclasses, while only the tutorial file has a
 * public getter. The key constants name entries that callers or subclasses store in these files.
 */
package com.branobex.travel.mob.store;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    private static final String MAIN_CONFIG_PREF = "main_config_pref";
    public static final String USER_INFO_PREF = "user_info_pref";
    private static final String TUTORIAL_PREF = "tutorial_pref";

    public static final String KEY_USER_TOKEN = "key_user_token";

    protected static final String KEY_OPENID = "openid";

    protected SharedPreferences mainPref;
    protected SharedPreferences userInfoPref;
    protected SharedPreferences tutorialPref;

    public SharedPrefManager(Context context) {
        mainPref = context.getSharedPreferences(MAIN_CONFIG_PREF, Context.MODE_PRIVATE);
        userInfoPref = context.getSharedPreferences(USER_INFO_PREF, Context.MODE_PRIVATE);
        tutorialPref = context.getSharedPreferences(TUTORIAL_PREF, Context.MODE_PRIVATE);
    }


    public SharedPreferences getTutorialPref() {
        return tutorialPref;
    }
}
