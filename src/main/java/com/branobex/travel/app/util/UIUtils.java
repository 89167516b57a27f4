/*
 * Reaches resources, colours, strings and layouts through the application context, so callers need
 * no Context of their own. Work is sent to the main thread through one Handler bound to the main
 * looper.
 */
package com.branobex.travel.app.util;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.branobex.travel.app.base.BaseApplication;

/** Resources, units and main-thread posting through the application context. */
public class UIUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static int dip2px(float dp) {
        return (int) (dp * BaseApplication.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getApplication(), resId);
    }

    public static String getString(int resId) {
        return BaseApplication.getApplication().getString(resId);
    }

    public static View inflate(int layoutId) {
        // Inflated with no parent, so the root's XML layout params are dropped, and the app theme
        // is used rather than an activity's.
        return View.inflate(BaseApplication.getApplication(), layoutId, null);
    }

    public static void postDelayed(Runnable r, int delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public static void runInMainThread(Runnable r) {
        // On the main thread the task runs at once, before this returns; from any other thread it
        // is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }
}
