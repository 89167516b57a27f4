/*
 * Shared UI constants; the durations are in milliseconds, with a month counted as exactly 30 days.
 */
package com.branobex.travel.ui.util;

public interface UIConstants {

    int NONE_VIEW = -9999;

    String QUICK_VIEW = "quick_view";

    long ONE_MINUTE = 60 * 1000;
    long ONE_HOUR = 60 * ONE_MINUTE;
    long ONE_DAY = 24 * ONE_HOUR;
    long ONE_MONTH = 30 * ONE_DAY;

}
