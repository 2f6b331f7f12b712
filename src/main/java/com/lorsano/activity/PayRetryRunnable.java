/*
 * Runs on a worker thread after PayOrderCallback sees a rejected access token: it logs in again,
 * reloads the stored token and, if one was saved, repeats loadOrderDetail with the callback's
 * order id and pay type.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/**
 * 此类存在一个包可见
 */
class PayRetryRunnable implements Runnable {

    final PayOrderCallback callback;

    PayRetryRunnable(PayOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.activity.accessToken = PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(callback.activity.accessToken)) {
            callback.activity.loadOrderDetail(callback.orderId, callback.payType);
        }
    }

}
