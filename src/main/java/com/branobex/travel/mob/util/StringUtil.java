package com.branobex.travel.mob.util;

import java.util.regex.Pattern;

/**
 * Small string checks used by the input forms.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * True for null, "" and text made only of blanks.
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * The first length characters, or the whole text when it is not longer.
     */
    public static String subString(String str, int length) {
        return str == null || str.length() <= length ? str : str.substring(0, length);
    }
}
