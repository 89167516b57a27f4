// Stand-in for blankj utilcode 1.x ConvertUtils: unit conversions.
package com.blankj.utilcode.util;

import java.util.Locale;

public final class ConvertUtils {
    private ConvertUtils() {}

    public static int dp2px(float dpValue) {
        float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** For example 1536 gives "1.500KB". */
    public static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 0) return "shouldn't be less than zero!";
        if (byteNum < 1024) return String.format(Locale.getDefault(), "%.3fB", (double) byteNum);
        if (byteNum < 1048576) return String.format(Locale.getDefault(), "%.3fKB", byteNum / 1024d);
        if (byteNum < 1073741824) return String.format(Locale.getDefault(), "%.3fMB", byteNum / 1048576d);
        return String.format(Locale.getDefault(), "%.3fGB", byteNum / 1073741824d);
    }
}
