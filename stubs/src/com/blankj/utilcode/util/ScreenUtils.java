// Stand-in for blankj utilcode 1.x ScreenUtils: screen size.
package com.blankj.utilcode.util;

public final class ScreenUtils {
    private ScreenUtils() {}

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
