/*
 * Reports whether the app's process named exactly after its package is in the foreground, by
 * scanning the process list the activity manager returns.
 */
package com.branobex.travel.mob.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process helpers.
 */
public class MobUtil {

    /**
     * True when the client's main process (named after the package) is the foreground process.
     */
    public static boolean isClientProcessInFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the first process with exactly this name decides the result; any other
                // process of the app never matches.
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // Also reached when the system returns no process list or does not list the package's
        // process.
        return false;
    }
}
