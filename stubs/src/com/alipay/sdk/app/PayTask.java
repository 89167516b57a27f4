// Stand-in for the Alipay SDK's PayTask. The served SDK blocks waiting for its own app or web page, which
// cannot run here; this one never pays: every payment comes back as cancelled by the user (status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers in the SDK's result form: resultStatus={code};memo={text};result={}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
