package com.branobex.travel.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date text conversions for the new UI. */
public class DateUtil {

    /** Re-formats date text from one pattern to another; the text itself if it does not parse. */
    public static String changeTimeFormat(String fromPattern, String date, String toPattern) {
        try {
            return getDate4Date(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date), toPattern);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static String getDate4Date(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getDate4Long(long millis, String pattern) {
        return getDate4Date(new Date(millis), pattern);
    }

    /** Whether the date text (in the pattern) names today. */
    public static boolean isToday(String date, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
            String day = "yyyy-MM-dd";
            return getDate4Date(f.parse(date), day).equals(getDate4Date(new Date(), day));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
