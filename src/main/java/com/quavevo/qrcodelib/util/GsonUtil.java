/*
 * Extracts fields from JSON text with org.json. One method pulls the encrypted payload out of a
 * server response, and the other turns decrypted session JSON into a SessionDataBean. Only the
 * "data" and "barCode" objects are required. Any other field that is absent falls back to "" for
 * strings or 0 for ints.
 */
package com.quavevo.qrcodelib.util;

import com.quavevo.qrcodelib.bean.SessionDataBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {
    /**
     * Returns data.encdata. With no "data" object, a JSONException is thrown.
     * A missing encdata yields "".
     */
    public static String parseEncDataGson(String json) throws JSONException {
        //取出data对象内的encdata
        JSONObject jsonObject = new JSONObject(json);
        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
        // optString also returns the text of a value that is not a string.
        String encdata = jsonObject1.optString("encdata");
        return encdata;
    }

    /***************************** 解析会话数据（SessionCode解密后的JSON） ***************************/
    public static SessionDataBean gsonToSessionDataBean(String json) throws JSONException {
        // Malformed JSON, or no "barCode" object, throws JSONException.
        JSONObject jsonObject = new JSONObject(json);
        // Bar-code fields sit inside the "barCode" object, while barCodeData, diffSec, genTimes
        // and privateKey are read from the top level.
        JSONObject object = jsonObject.getJSONObject("barCode");
        String barCodeExpiredTime = object.optString("barCodeExpiredTime");
        String cardType = object.optString("cardType");
        String issuerCardAuthSign = object.optString("issuerCardAuthSign");
        String issuerCardOrgNo = object.optString("issuerCardOrgNo");
        String issuerCodeNo = object.optString("issuerCodeNo");
        String issuerPublicKey = object.optString("issuerPublicKey");
        // Key names such as "isuuerLength" and "isuuerPrivate" must match the JSON exactly.
        int isuuerLength = object.optInt("isuuerLength");
        String isuuerPrivate = object.optString("isuuerPrivate");
        String payAccountNo = object.optString("payAccountNo");
        String payMaxAmount = object.optString("payMaxAmount");
        String paySysExpiredTime = object.optString("paySysExpiredTime");
        String payUserPublicKey = object.optString("payUserPublicKey");
        String transCardNo = object.optString("transCardNo");
        String version = object.optString("version");
        String barCodeData = jsonObject.optString("barCodeData");
        // A missing diffSec becomes 0 and passes the five-second check in UpdateSessionCodeUtil; a
        // missing genTimes becomes 0, so the saved session is not reused from the cache.
        int diffSec = jsonObject.optInt("diffSec");
        int genTimes = jsonObject.optInt("genTimes");
        String privateKey = jsonObject.optString("privateKey");
        // Arguments are positional and follow the BarCodeBean constructor, so swapping two strings
        // would still compile.
        SessionDataBean.BarCodeBean barCodeBean = new SessionDataBean.BarCodeBean(barCodeExpiredTime, cardType, issuerCardAuthSign, issuerCardOrgNo, issuerCodeNo, issuerPublicKey, isuuerLength, isuuerPrivate, payAccountNo, payMaxAmount, paySysExpiredTime, payUserPublicKey, transCardNo, version);
        SessionDataBean sessionDataBean = new SessionDataBean(barCodeBean, barCodeData, diffSec, genTimes, privateKey);
        return sessionDataBean;
    }
}
