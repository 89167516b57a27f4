/*
 * Formats epoch milliseconds with SimpleDateFormat in the default locale and time zone, parses
 * yyyy-MM-dd text back to milliseconds, and counts calendar days between two instants. Each call
 * builds its own formatter, so no formatter is shared between threads.
 */
package com.branobex.travel.app.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Millisecond date formatting and day arithmetic for the old-version screens. */
public class DateTimeUtil {
    /**
     * 86,400,000 ms, a fixed 24-hour day that serves as the divisor for the day indices below.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateFull(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String dateFormatMMDD(long millis) {
        return format(millis, "MM-dd");
    }

    public static String formateDateWithPoint(long millis) {
        return format(millis, "yyyy.MM.dd");
    }

    public static String formateDateYYYYMMDDHHMMSS(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** Millis of a "yyyy-MM-dd" date; 0 if it does not parse. */
    public static long strToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Calendar days from start to end (negative when end is earlier). */
    public static int getGapDayNotAbs(long start, long end) {
        TimeZone tz = TimeZone.getDefault();
        // Shifts each instant by its own zone offset into local time, then floors it to a day
        // index, so the result counts midnights crossed rather than whole 24-hour spans. Example
        // in UTC+8: 23:00 and 01:00 the next day are 2 hours apart, but their local day indices
        // differ by 1, so the result is 1. Flooring rather than truncating keeps instants before
        // 1970 on the right day.
        return (int) (Math.floor((end + tz.getOffset(end)) / (double) DAY) - Math.floor((start + tz.getOffset(start)) / (double) DAY));
    }

    public static int getGapDay(long start, long end) {
        return Math.abs(getGapDayNotAbs(start, end));
    }

    /** Weekday name in the context's language. */
    public static String getWeek(Context context, long millis) {
        Locale locale = context.getResources().getConfiguration().locale;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Falls back to the default locale when the configuration carries none.
        return new SimpleDateFormat("EEEE", locale == null ? Locale.getDefault() : locale).format(c.getTime());
    }
}
