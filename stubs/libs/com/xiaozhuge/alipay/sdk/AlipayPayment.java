/*
 * Stand-in for the xiaozhuge Alipay wrapper (not the real library). There is no Alipay app or network here:
 * pay() always answers unpaid, posting Message(what, "resultStatus={6001};memo={not paid};result={}") to the
 * given Handler, as Alipay does when the user cancels. Only a test's own call to setNextResultForTest can make
 * the next payment answer something else (e.g. "resultStatus={9000};memo={};result={success="true"}"). A paid answer
 * (9000, success "true") also sends the paid notice that Alipay's server sends the shop's (out_trade_no, total_fee,
 * trade_status) to the shop server that the system property shop.server names, when it is set.
 */
package com.xiaozhuge.alipay.sdk;

import android.app.Activity;
import android.os.Handler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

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

    private String outTradeNo;
    private String totalFee;

    public void setOrderInfo(String subject, String body, String outTradeNo, String totalFee) {
        this.outTradeNo = outTradeNo;
        this.totalFee = totalFee;
    }

    public void pay(Activity activity, Handler handler, int what) {
        String raw = takeResult();
        PayResult result = new PayResult(raw);
        if ("9000".equals(result.getResultStatus()) && "true".equals(result.getPayResultMemo())) {
            notifyPaid("out_trade_no=" + outTradeNo + "&total_fee=" + totalFee + "&trade_status=TRADE_SUCCESS");
        }
        handler.obtainMessage(what, raw).sendToTarget();
    }

    private static void notifyPaid(String form) {
        String server = System.getProperty("shop.server");
        if (server == null) {
            return;
        }
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server + "/notify/alipay").openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(form.getBytes("UTF-8"));
            http.getInputStream().close();
        } catch (IOException e) {
            // the notice is lost, as when the shop's server is down
        }
    }
}
