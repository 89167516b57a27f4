package com.branobex.travel.mob;

import android.util.Log;

/**
 * Log front end. A message is written when the call forces it or when debug logging is on.
 */
public final class MLog {

    /**
     * Turn off to keep only the forced messages.
     */
    public static boolean debug = true;

    private MLog() {
    }

    public static void v(boolean force, String tag, Object msg) {
        if (force || debug) Log.v(tag, String.valueOf(msg));
    }

    public static void d(boolean force, String tag, Object msg) {
        if (force || debug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(boolean force, String tag, Object msg) {
        if (force || debug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(boolean force, String tag, Object msg) {
        if (force || debug) Log.w(tag, String.valueOf(msg));
    }
}
