package com.branobex.travel.ui.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Colours the status bar: Android 5+ sets the bar colour, Android 4.4 makes the bar translucent
 * and lays a view of the status bar's height with the colour (or drawable) under it. lightMode
 * asks for dark status icons (Android 6+; MIUI and Flyme have their own switches below).
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int statusColor, boolean lightMode) {
        apply(activity, statusColor, new ColorDrawable(statusColor), lightMode);
    }

    /**
     * Android 4.4 shows the drawable; later versions use the plain colour.
     */
    public static void setStatusBarColor(Activity activity, int drawableRes, int statusColor, boolean lightMode) {
        apply(activity, statusColor, activity.getResources().getDrawable(drawableRes), lightMode);
    }

    private static void apply(Activity activity, int statusColor, Drawable background, boolean lightMode) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View statusView = decor.findViewWithTag(StatusBarCompat.class);
            if (statusView == null) {
                statusView = new View(activity);
                statusView.setTag(StatusBarCompat.class);
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                decor.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0));
            }
            statusView.setBackgroundDrawable(background);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * MIUI's dark-icon switch; false where the window has no MIUI extra flags.
     */
    public static boolean miuiSetStatusBarLightMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme's dark-icon switch; false where the window attributes have no Meizu flags.
     */
    public static boolean flymeSetStatusBarLightMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
