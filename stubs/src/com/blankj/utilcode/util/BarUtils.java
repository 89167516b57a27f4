// Stand-in for blankj utilcode 1.x BarUtils: colours the status bar of an activity's window.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class BarUtils {
    private BarUtils() {}

    /** Sets an opaque status bar colour. */
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < 21) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color | 0xff000000);
    }
}
