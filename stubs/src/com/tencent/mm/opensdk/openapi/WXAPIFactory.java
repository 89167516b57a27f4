// Stand-in for the WeChat open SDK's WXAPIFactory. The served SDK's classes fail bytecode verification under
// Robolectric, and the WeChat app is not part of this build: the API answers "not installed" and refuses every
// request (nothing is shared, no payment is made).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            public boolean isWXAppInstalled() {
                return false;
            }

            public boolean sendReq(Object req) {
                return false;
            }
        };
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return createWXAPI(context, appId);
    }
}
