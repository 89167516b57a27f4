package com.branobex.travel.app.util;

/** String checks. */
public class StringUtils {
    /** True for null, empty, blank or the text "null". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0 || "null".equals(s.toString());
    }
}
