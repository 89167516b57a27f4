/*
 * Builds POST form bodies. The request parameters gain token, app version, OS type and language,
 * are serialized to JSON, may be AES-encrypted, and are sent as a single form field named data.
 * The create overloads fill in the current user token when none is given and always encrypt. The
 * createBody overloads return the intermediate object holding session and data, and some let
 * callers switch encryption off.
 */
package com.branobex.travel.app.net.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.util.AESCrypto;
import com.branobex.travel.app.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PostRequestBody {

    public String session;
    public String data;

    private PostRequestBody() {
    }

    /**
     * 将参数拼接成请求体
     */
    public static RequestBody create() {
        // A fresh mutable map is needed because createBody writes keys into it.
        return create(new HashMap<String, Object>());
    }

    /**
     * 将参数拼接成请求体
     */
    public static RequestBody create(Map<String, Object> params) {
        return create(UserCommonData.getInstance().getToken(), params);
    }

    /**
     * 将参数拼接成请求体
     */
    public static RequestBody create(String session, Map<String, Object> params) {
        PostRequestBody body = createBody(session, params);
        FormBody.Builder builder = new FormBody.Builder();
        // The field is left out when data is empty; the session is sent only as the token inside
        // the JSON, never as a field of its own.
        if (!TextUtils.isEmpty(body.data)) {
            builder.add("data", body.data);
        }
        return builder.build();
    }

    public static PostRequestBody createBody(Map<String, Object> params) {

        return createBody(UserCommonData.getInstance().getToken(), params);
    }

    public static PostRequestBody createBody(Map<String, Object> params, boolean encode) {

        return createBody(UserCommonData.getInstance().getToken(), params, encode);
    }

    public static PostRequestBody createBody(String session, Map<String, Object> params) {
        return createBody(session, params, true);
    }

    public static PostRequestBody createBody(String session, Map<String, Object> params, boolean encode) {
        PostRequestBody body = new PostRequestBody();
        body.session = session;
        // Writes into the caller's map, so an immutable map throws here, and a reused map keeps
        // these keys between calls.
        params.put("token", session);
        params.put("app_version", AppUtils.getAppVersionCode(BaseApplication.getApplication()));
        params.put("osType", "android");
        String currentLanCode;
        // The language value sent is "zh_CN" when isCN is true and "en_US" otherwise.
        if (AppConfigManager.getInstance().isCN()) {//中文环境
            currentLanCode = "zh";
        } else {
            currentLanCode = "en";
        }

        if ("zh".equals(currentLanCode)) {
            params.put("language", "zh_CN");
        } else {
            params.put("language", "en_US");
        }

        if (params != null && params.size() > 0) {
            String json = JsonUtil.toJson(params);
            // With encode true the JSON is encrypted with AESCrypto before it goes into data; with
            // false the plain JSON is sent.
            body.data = encode ? AESCrypto.encrypt(json, "YOUR_AES_KEY_16B") : json;
        }
        return body;
    }
}
