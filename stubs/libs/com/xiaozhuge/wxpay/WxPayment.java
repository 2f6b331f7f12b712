/*
 * Stand-in for the xiaozhuge WeChat Pay wrapper (not the real library). There is no WeChat app or network here:
 * pay() always answers unpaid, starting <package>.wxapi.WXPayEntryActivity as WeChat does, with the int extra
 * "_wxapi_baseresp_errcode" = -2 (cancelled), which the com.tencent.mm.sdk stand-in hands to onResp. Only a
 * test's own call to setNextErrCodeForTest can make the next payment answer something else (0 = paid).
 */
package com.xiaozhuge.wxpay;

import android.content.Context;
import android.content.Intent;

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

    public void setOrderInfo(String body, String outTradeNo, String totalFee) {
    }

    public void pay(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra("_wxapi_baseresp_errcode", takeErrCode());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
