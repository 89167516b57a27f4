/*
 * Reads and writes typed values in a single private preferences file, share_data, opening it
 * through the passed context on every call. Reads return the given default when the key is absent.
 */
package com.branobex.travel.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed access to the app's SharedPreferences file. */
public class SharePrefs {
    private static final String NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static boolean get(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static int get(Context context, String key, int def) {
        // The stored value must be an int; SharedPreferences throws ClassCastException for another
        // type, such as a Long written by set.
        return sp(context).getInt(key, def);
    }

    /** Stores Boolean, Integer, Long and Float as such, anything else as its text; null removes the key. */
    public static void set(Context context, String key, Object value) {
        SharedPreferences.Editor e = sp(context).edit();
        if (value == null) e.remove(key);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value.toString());
        // apply writes to disk in the background, but later get calls see the new value at once.
        e.apply();
    }
}
