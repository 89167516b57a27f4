/*
 * Converts between second-based timestamps held as strings and formatted date strings, and reports
 * the current time in seconds; a failed date parse yields an empty string instead of an exception.
 */
package com.quavevo.qrcodelib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 秒级时间戳curTime转日期字符串
     */
    public static String timeStamp2Date(String curTime, String format) {
        if (null == curTime || curTime.isEmpty() || curTime.equals("null")) {
            return "";
        }
        String res = "";
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" turns seconds into milliseconds as text, e.g. "12" becomes 12000;
        // non-numeric input throws NumberFormatException.
        long lt = new Long(curTime + "000");
        Date date = new Date(lt);
        res = sdf.format(date);

        return res;
    }

    /**
     * 根据format时间样式，把日期字符串转秒级时间戳，失败返回空串
     */
    public static String date2TimeStamp(String date_str, String format) {
        String res = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Milliseconds are divided by 1000 with truncation, and the pattern is read in the
            // default time zone, the same one timeStamp2Date formats in.
            res = String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String timeStamp(){
        String res = String.valueOf(System.currentTimeMillis()/1000);
        return res;
    }
}
