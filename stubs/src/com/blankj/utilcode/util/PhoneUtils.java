// Stand-in for blankj utilcode 1.x PhoneUtils: the device id.
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class PhoneUtils {
    private PhoneUtils() {}

    /** The IMEI, or "" where the system refuses it (no READ_PHONE_STATE, or Android 10+). */
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String id = tm == null ? null : Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }
}
