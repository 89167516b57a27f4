/*
 * Fetches a new session code from the server and checks it before handing it on. requestSession
 * signs the user token, posts it and extracts the encrypted payload. verificationSystemTime
 * decrypts that payload and rejects it when the clock difference reported by the server exceeds
 * five seconds. Only an accepted session is written to shared preferences and then passed to
 * onSuccess. Rejected or unparseable responses go to onTimeFail or onFailed and leave stored data
 * as it was.
 */
package com.quavevo.qrcodelib.util;

import android.annotation.SuppressLint;

import com.quavevo.qrcodelib.QRCodeLib;
import com.quavevo.qrcodelib.bean.SessionDataBean;
import com.quavevo.qrcodelib.sm2.util.HttpConnectionUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UpdateSessionCodeUtil {

    private UpdateSessionCallback callback;//回调接口

    private UpdateSessionCodeUtil() {
    }

    private UpdateSessionCodeUtil(UpdateSessionCallback callback) {
        this.callback = callback;
        // The request runs from the constructor, so Builder.build() starts it.
        requestSession();
    }

    //网络获取
    @SuppressLint("CheckResult")
    private void requestSession() {
        Map<String, String> reqMap1 = new HashMap<>();
        reqMap1.put("orderToken", QRCodeLib.getUserToken());//用户Token

        // The signature covers only orderToken; the map that is sent also carries the sign itself,
        // which is why two maps are built.
        String sign = EncryptUtil.signForInspiry(reqMap1);//签名

        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("orderToken", QRCodeLib.getUserToken());//用户Token
        reqMap.put("sign", sign);//签名
        String encData = HttpConnectionUtil.getHttp().postRequset(QRCodeLib.getBaseURL() + "/api/v1/yd/order/qr-code", reqMap);

        try {
            // A response that is not JSON or has no data object throws JSONException and is
            // reported as C9999 with "500".
            verificationSystemTime(GsonUtil.parseEncDataGson(encData));//解析二维码生成接口的encData
        } catch (JSONException e) {
            if (null != callback) callback.onFailed(Constants.C9999, "500", "请求会话码接口异常");
        }
    }

    //看本机系统时间和平台时间正误，不能大于5秒
    private void verificationSystemTime(String encdata) throws JSONException {
        SessionDataBean bean = DesUtil.onAESSession(encdata);
        // E.g. diffSec -7 gives 7, which is over the limit, so onTimeFail receives the signed -7;
        // 5 or -5 is accepted.
        if (Math.abs(bean.getDiffSec()) > 5) {
            if (null != callback) callback.onTimeFail(bean.getDiffSec());
        } else {
            // Saved before onSuccess, so a caller reading shared preferences in the callback sees
            // the new values.
            saveSessionData(encdata, bean);
            if (null != callback) callback.onSuccess(bean);
        }
    }

    //保存SessionData
    private void saveSessionData(String sessionCode, SessionDataBean sessionCodeBean) {
        // The still-encrypted string is stored, not the bean; GetSessionBeanUtil decrypts it again
        // on reuse.
        SharedPreferencesUtil.saveString(QRCodeLib.getContext(), Constants.SESSION_CODE, sessionCode);
        // The server's genTimes becomes the remaining count that reduceGenTimes lowers on each
        // delivery.
        SharedPreferencesUtil.saveInt(QRCodeLib.getContext(), Constants.GEN_TIMES, sessionCodeBean.getGenTimes());
        SharedPreferencesUtil.saveString(QRCodeLib.getContext(), Constants.CARD_C_USER_ID, sessionCodeBean.getBarCode().getTransCardNo());
        // paySysExpiredTime is stored as text that beyondValidityPeriod parses with the pattern
        // yyyyMMddHHmmss.
        SharedPreferencesUtil.saveString(QRCodeLib.getContext(), Constants.EXPIRED_TIME, sessionCodeBean.getBarCode().getPaySysExpiredTime());
    }

    public static Builder with() {
        return new Builder();
    }

    public static class Builder {
        private UpdateSessionCallback callback;//回调接口

        private Builder() {
        }

        public Builder setCallback(UpdateSessionCallback callback) {
            this.callback = callback;
            return this;
        }

        public void build() {
            new UpdateSessionCodeUtil(callback);
        }
    }

    /**
     * 会话码请求结果回调
     */
    public interface UpdateSessionCallback {
        void onSuccess(SessionDataBean dataBean);

        void onTimeFail(int sec);

        void onFailed(int code, String reqCode, String msg);
    }
}
