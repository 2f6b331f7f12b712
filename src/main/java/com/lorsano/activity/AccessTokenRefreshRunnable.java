/*
 * Runs on a worker thread started by OrderCreateCallback after the server rejects the access
 * token: it logs in again, reloads the stored token into the activity and, if a token was saved,
 * retries createOrder.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/**
 * 此类存在一个包可见
 */
class AccessTokenRefreshRunnable implements Runnable {

    final OrderCreateCallback callback;

    AccessTokenRefreshRunnable(OrderCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.activity.accessToken = PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(callback.activity.accessToken)) {
            callback.activity.createOrder();
        }
    }

}
