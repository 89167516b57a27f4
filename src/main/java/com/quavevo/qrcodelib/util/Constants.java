/*
 * Shared constants: integer result codes and string keys. C9999 is the code passed to failure
 * callbacks when session data cannot be parsed or requested.
 */
package com.quavevo.qrcodelib.util;

public class Constants {
    public static final int C1001 = 1001;

    public static final int C1002 = 1002;

    public static final int C1003 = 1003;

    public static final int C9002 = 9002;

    public static final int C9003 = 9003;

    public static final int C9004 = 9004;
    public static final int C9999 = 9999;
    /**
     * SESSION_CODE, GEN_TIMES, BAR_CODE_S, CARD_C_USER_ID and EXPIRED_TIME serve as
     * shared-preference keys in the session and bar-code utilities, so changing a value orphans
     * data already stored under the old key.
     */
    public static final String SESSION_CODE = "sessionCode";
    public static final String GEN_TIMES = "genTimes";

    public static final String BAR_CODE_S = "barCodes";
    public static final String CARD_C_USER_ID = "cardCUserId";
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt7q935KBWvWjryvzV8twG5ar75LTAvwoRN4pr/mH28iKcXiflBrx+CoECkW72KdafW5uSSo1SpdXYYa/M5azFskGUV1j+bzetNhj/oDQ8h9OtKEoNHIjR/gkYtQNj31sBklcMTUHAcd+YvanytJC6iZm2TYrKqFGdORU3b9X8tnX3VJUJSWzdJrvBZOzfBlIIFAo4E1z3CPYyz97e+FW+FznXcEUFzWnp9/Hs/WTgUCgNqi4OXDKJvQ51wYQu0mCeCKltLuTjAdQSNmcPdQJwNF0etwLiN3qPUWCqQ9RN8yOl4oFh9CEaeYnG9+pLOAqZtOgYAj/B/GLBLSVMl3ISwIDAQAB";
    public static final String EXPIRED_TIME = "expiredTime";
    public static final String RIGHT_TOKEN = "rightToken";
    public static final String ROWS_TIME = "rowsTime";
    public static final String ROWS = "rows";
}
