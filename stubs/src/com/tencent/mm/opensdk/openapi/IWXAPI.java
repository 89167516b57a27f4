// Stand-in for the WeChat open SDK's IWXAPI: the channel to the WeChat app.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Takes a SendMessageToWX.Req or a PayReq. */
    boolean sendReq(Object req);
}
