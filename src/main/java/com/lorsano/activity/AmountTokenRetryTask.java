/*
 * Worker-thread retry after the total request reported an expired token. It logs in again and
 * copies the stored "accesstoken" into the activity, then reruns loadCartFee only when that token
 * is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class AmountTokenRetryTask implements Runnable {
    private final AmountCallback amountCallback;

    AmountTokenRetryTask(AmountCallback amountCallback) {
        this.amountCallback = amountCallback;
    }

    public void run() {
        GlobalApplication.getInstance().autoLogin(); // 自动登录
        amountCallback.activity.accessToken = PreferenceStore.getInstance(amountCallback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(amountCallback.activity.accessToken)) {
            amountCallback.activity.loadCartFee();
        }
    }
}
