// Stand-in for the Alipay SDK (not served by any registry): only the members the app calls.
package com.alipay.sdk.app;

import android.app.Activity;

/** No Alipay client on this host: every payment answers unpaid (6001, cancelled). */
public final class PayTask {
    public PayTask(Activity activity) {}

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
