/*
 * Runs on a worker thread after a delete reply said "accesstoken fail": calls autoLogin, copies
 * the stored "accesstoken" into the activity, and calls deleteOrder with the callback's bean only
 * if the token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/**
 * accesstoken 失效后重新登录并重试删除订单
 */
class OrderDetailDeleteRetryTask implements Runnable {

    final OrderDetailDeleteCallback callback;

    OrderDetailDeleteRetryTask(OrderDetailDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.activity.accessToken = PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(callback.activity.accessToken)) {
            callback.activity.deleteOrder(callback.bean);
        }
    }
}
