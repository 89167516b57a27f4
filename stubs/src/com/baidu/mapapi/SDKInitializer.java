// Stand-in for the Baidu map SDK's SDKInitializer: remembers the application context the map classes use.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        BMapManager.context = context.getApplicationContext();
    }
}
