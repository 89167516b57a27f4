package com.branobex.travel.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.branobex.travel.app.base.BaseActivity;

import java.util.Locale;

/** Switches the app between Chinese ("zh") and English ("en"). */
public class AppLanguageUtils {

    public static Locale getLocale(String language) {
        return "en".equals(language) ? Locale.ENGLISH : Locale.CHINESE;
    }

    /** Wraps the base context so its resources use the stored language. */
    public static Context attachBaseContext(Context context, String language) {
        Locale locale = getLocale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= 17) return context.createConfigurationContext(config);
        updateResources(context.getResources(), locale);
        return context;
    }

    /**
     * Stores the choice and rebuilds the activity, whose attachBaseContext then applies it. Resources are not
     * updated in place: they are shared by every context of the same configuration.
     */
    public static void changeAppLanguage(BaseActivity activity, Locale locale) {
        String language = Locale.ENGLISH.getLanguage().equals(locale.getLanguage()) ? "en" : "zh";
        SharePrefs.set(activity, "LastLanguage", language);
        Locale.setDefault(locale);
        activity.recreate();
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources res, Locale locale) {
        Configuration config = res.getConfiguration();
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
