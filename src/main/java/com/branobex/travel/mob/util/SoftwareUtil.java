/*
 * Starts the system package installer on an APK file path through a view intent.
 */
package com.branobex.travel.mob.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded package to the system installer.
 */
public class SoftwareUtil {

    public static void installSoftwareBySystem(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // The flag is needed because the context passed in need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
