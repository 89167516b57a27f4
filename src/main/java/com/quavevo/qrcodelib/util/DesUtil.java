package com.quavevo.qrcodelib.util;

import com.quavevo.qrcodelib.bean.SessionDataBean;

import org.json.JSONException;

public class DesUtil {
    /**
     * Decrypts a session code and parses the resulting JSON. Null input throws before any
     * decryption; data that does not parse throws JSONException.
     */
    public static SessionDataBean onAESSession(String sessionCode) throws JSONException {
        if (sessionCode == null) throw new NullPointerException("u get SessionCode failed");
        String aData = AESUtils.decode("AES_KEY_PLACEHOLDER", sessionCode);//得到解密数据
        return GsonUtil.gsonToSessionDataBean(aData);
    }
}
