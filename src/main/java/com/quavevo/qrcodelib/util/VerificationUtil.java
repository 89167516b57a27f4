/*
 * Holds the checks GetSessionBeanUtil uses to decide whether the cached session may be reused, and
 * the step that lowers the remaining generation count; all this state lives in shared preferences
 * under keys from Constants.
 */
package com.quavevo.qrcodelib.util;

import android.util.Log;

import com.quavevo.qrcodelib.QRCodeLib;

public class VerificationUtil {

    /**
     * 是否在有效期内
     */
    public static boolean beyondValidityPeriod() {
        // The stored expiry text is parsed with yyyyMMddHHmmss into seconds, to compare with the
        // current time in seconds.
        long sysExpiredTime = Long.parseLong(DateUtil.date2TimeStamp(SharedPreferencesUtil.getString(QRCodeLib.getContext(), Constants.EXPIRED_TIME), "yyyyMMddHHmmss"));
        long sysTime = Long.parseLong(DateUtil.timeStamp());
        //如果平台时间 - 系统时间不大于1小时，则需要重新请求 单位：s
        long timeDifference = sysExpiredTime - sysTime;
        Log.d("sysExpiredTime", sysExpiredTime + "");
        Log.d("sysTime", sysTime + "");
        Log.d("timeDifference", timeDifference + "");
        // True only when more than an hour remains; e.g. 7200 seconds left gives true and the
        // cache is reused, while 3600 or fewer gives false and forces a network request.
        return timeDifference > 3600;
    }

    /**
     * 本地一些数据的判断，可以继续，就拿得到SessionCode
     *
     * @return 可以继续，就拿得到SessionCode，否不可以
     */
    public static String getSessionBySP() {
        int genTimes = SharedPreferencesUtil.getInt(QRCodeLib.getContext(), Constants.GEN_TIMES);
        Log.d("genTimes", genTimes + "");
        // A count of zero or less hides the cached session by returning null, which sends the
        // caller to the network.
        if (genTimes > 0) {
           return SharedPreferencesUtil.getString(QRCodeLib.getContext(), Constants.SESSION_CODE);
        }else {
            return null;
        }
    }

    /**
     * 减少次数
     */
    public static void reduceGenTimes() {
        int genTimes = SharedPreferencesUtil.getInt(QRCodeLib.getContext(), Constants.GEN_TIMES);
        // Pre-decrement, so the saved and logged values are both one lower, e.g. 5 becomes 4.
        SharedPreferencesUtil.saveInt(QRCodeLib.getContext(), Constants.GEN_TIMES, --genTimes);
        Log.d("genTimes", genTimes + "");
    }
}
