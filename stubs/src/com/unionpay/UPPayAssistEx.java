// Stand-in for UnionPay's UPPayAssistEx. The UnionPay payment plugin is not part of this build: startPay
// answers -1 ("plugin not installed") and starts nothing, so no payment is ever made; there is no plugin
// to install either.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
