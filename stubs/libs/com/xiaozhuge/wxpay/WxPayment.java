/*
 * Stand-in for the xiaozhuge WeChat Pay wrapper (not the real library). There is no WeChat app or network here:
 * pay() always answers unpaid, starting <package>.wxapi.WXPayEntryActivity as WeChat does, with the int extra
 * "_wxapi_baseresp_errcode" = -2 (cancelled), which the com.tencent.mm.sdk stand-in hands to onResp. Only a
 * test's own call to setNextErrCodeForTest can make the next payment answer something else (0 = paid). A paid answer
 * also sends the paid notice that WeChat Pay's server sends the shop's (out_trade_no, total_fee in fen, result_code)
 * to the shop server that the system property shop.server names, when it is set.
 */
package com.xiaozhuge.wxpay;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WxPayment {
    private static Integer nextErrCodeForTest;

    /** Test-only: the errCode the next pay() answers, once. */
    public static synchronized void setNextErrCodeForTest(int errCode) {
        nextErrCodeForTest = errCode;
    }

    private static synchronized int takeErrCode() {
        int code = nextErrCodeForTest != null ? nextErrCodeForTest : -2;
        nextErrCodeForTest = null;
        return code;
    }

    private String outTradeNo;
    private String totalFee;

    public void setOrderInfo(String body, String outTradeNo, String totalFee) {
        this.outTradeNo = outTradeNo;
        this.totalFee = totalFee;
    }

    public void pay(Context context) {
        int errCode = takeErrCode();
        if (errCode == 0) {
            notifyPaid("out_trade_no=" + outTradeNo + "&total_fee=" + totalFee + "&result_code=SUCCESS");
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra("_wxapi_baseresp_errcode", errCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void notifyPaid(String form) {
        String server = System.getProperty("shop.server");
        if (server == null) {
            return;
        }
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server + "/notify/wxpay").openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(form.getBytes("UTF-8"));
            http.getInputStream().close();
        } catch (IOException e) {
            // the notice is lost, as when the shop's server is down
        }
    }
}
