package com.branobex.travel.app.util;

import android.util.DisplayMetrics;

import com.branobex.travel.app.base.BaseApplication;

/** Device facts. */
public class SystemUtils {
    /** {width, height} of the screen in pixels. */
    public static int[] getResolution() {
        DisplayMetrics dm = BaseApplication.getApplication().getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
