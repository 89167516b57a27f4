// Stand-in for blankj utilcode 1.x TimeUtils: weekday names and readable time spans.
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeUtils {
    private static final String[] UNITS = {"天", "小时", "分钟", "秒", "毫秒"};
    private static final long[] UNIT_MS = {86400000L, 3600000L, 60000L, 1000L, 1L};

    private TimeUtils() {}

    /** The weekday of a date string in the given pattern, e.g. "星期一" (default locale). */
    public static String getWeek(String time, String pattern) {
        try {
            return new SimpleDateFormat("EEEE", Locale.getDefault())
                    .format(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Milliseconds as days/hours/minutes/seconds/ms, looking at the first {@code precision} units
     * and leaving out zero ones: 45000 gives "45秒", 3723000 with precision 4 gives "1小时2分钟3秒".
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        if (millis <= 0 || precision <= 0) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(precision, UNITS.length); i++) {
            if (millis >= UNIT_MS[i]) {
                long n = millis / UNIT_MS[i];
                millis -= n * UNIT_MS[i];
                sb.append(n).append(UNITS[i]);
            }
        }
        return sb.toString();
    }
}
