// Stand-in for blankj utilcode 1.x Utils: holds the application context for the other utils.
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {
    private static Context sContext;

    private Utils() {}

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The context given to init; before init, the running application (found through ActivityThread). */
    public static Context getContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("Utils.init(context) was not called", e);
            }
        }
        return sContext;
    }
}
