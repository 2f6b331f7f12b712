/*
 * Runs on a worker thread after the detail reply said "accesstoken fail": calls autoLogin, copies
 * the stored "accesstoken" into the activity, and calls loadOrderDetail again only if the token is
 * non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/**
 * accesstoken 失效后重新登录并重新加载订单详情
 */
class OrderDetailLoadRetryTask implements Runnable {

    final OrderDetailLoadCallback callback;

    OrderDetailLoadRetryTask(OrderDetailLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.activity.accessToken = PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(callback.activity.accessToken)) {
            callback.activity.loadOrderDetail();
        }
    }
}
