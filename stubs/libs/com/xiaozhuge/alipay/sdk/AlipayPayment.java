/*
 * Stand-in for the xiaozhuge Alipay wrapper (not the real library). There is no Alipay app or network here:
 * pay() always answers unpaid, posting Message(what, "resultStatus={6001};memo={not paid};result={}") to the
 * given Handler, as Alipay does when the user cancels. Only a test's own call to setNextResultForTest can make
 * the next payment answer something else (e.g. "resultStatus={9000};memo={};result={success="true"}").
 */
package com.xiaozhuge.alipay.sdk;

import android.app.Activity;
import android.os.Handler;

public class AlipayPayment {
    private static final String UNPAID = "resultStatus={6001};memo={not paid};result={}";
    private static String nextResultForTest;

    /** Test-only: the raw result the next pay() posts, once. */
    public static synchronized void setNextResultForTest(String rawResult) {
        nextResultForTest = rawResult;
    }

    private static synchronized String takeResult() {
        String raw = nextResultForTest != null ? nextResultForTest : UNPAID;
        nextResultForTest = null;
        return raw;
    }

    public void setOrderInfo(String subject, String body, String outTradeNo, String totalFee) {
    }

    public void pay(Activity activity, Handler handler, int what) {
        handler.obtainMessage(what, takeResult()).sendToTarget();
    }
}
