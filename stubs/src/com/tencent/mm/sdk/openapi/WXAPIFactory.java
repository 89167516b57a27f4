// Stand-in for the old WeChat SDK's WXAPIFactory. The WeChat app is not part of this build: the API answers
// "not installed", and every request is refused (nothing is shared, no payment is made).
package com.tencent.mm.sdk.openapi;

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
}
