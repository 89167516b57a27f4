/*
 * Supplies decrypted session data to a caller, either from the session code cached in shared
 * preferences or from a fresh request through UpdateSessionCodeUtil. The constructor, reached
 * through Builder.build(), makes this choice at once. Each successful delivery first lowers the
 * stored generation count. The cache is used only while that count is positive and the cached
 * session has more than an hour before expiry.
 */
package com.quavevo.qrcodelib.util;

import com.quavevo.qrcodelib.bean.SessionDataBean;

import org.json.JSONException;

public class GetSessionBeanUtil {
    private GetSessionBeanInterf interf;//回调接口

    private GetSessionBeanUtil() {
    }

    private GetSessionBeanUtil(GetSessionBeanInterf interf) {
        this.interf = interf;
        conditionalJudgment();
    }

    private void conditionalJudgment() {
        String session = VerificationUtil.getSessionBySP();//判断是否可以从SP获取
        // Through the && short-circuit, the expiry check runs only when a positive count returned
        // a session; unless both conditions hold, a new session is fetched.
        if (null != session && VerificationUtil.beyondValidityPeriod()) {  //sessionCode != null && 判断有效期
            getSessionBySP(session);
        } else {
            getSessionByNet();
        }
    }

    private void getSessionByNet() {
        UpdateSessionCodeUtil.with().setCallback(new UpdateSessionCodeUtil.UpdateSessionCallback() {
            @Override
            public void onSuccess(SessionDataBean dataBean) {
                success(dataBean);
            }

            @Override
            public void onTimeFail(int sec) {
                if (null != interf) interf.onTimeFail(sec);
            }

            @Override
            public void onFailed(int code, String reqCode, String msg) {
                if (null != interf) interf.onFailed(code, reqCode, msg);
            }
        }).build();
    }

    private void getSessionBySP(String session) {
        try {
            // The cached string is still encrypted, so it is decrypted and parsed again on each
            // use.
            SessionDataBean bean = DesUtil.onAESSession(session);
            success(bean);
        } catch (JSONException e) {
            // Only JSON errors are mapped to C9999; a null session never gets here, because the
            // branch above requires it to be non-null.
            if (null != interf) interf.onFailed(Constants.C9999, "500", "会话码解析异常");
        }
    }

    private void success(SessionDataBean sessionCodeBean) {
        if (null != interf) {
            // Runs only when a callback exists; e.g. a fresh session saved with count 5 is lowered
            // to 4 before delivery.
            VerificationUtil.reduceGenTimes();//减少生成次数
            interf.onSuccess(sessionCodeBean);//返回结果
        }
    }

    public static Builder with() {
        return new Builder();
    }




    public static class Builder {
        private GetSessionBeanInterf interf;//回调接口

        private Builder() {
        }

        public Builder setInterf(GetSessionBeanInterf interf) {
            this.interf = interf;
            return this;
        }

        public void build() {
            new GetSessionBeanUtil(interf);
        }
    }

    public interface GetSessionBeanInterf {
        void onSuccess(SessionDataBean dataBean);

        void onTimeFail(int sec);

        void onFailed(int code, String reqCode, String msg);
    }
}
