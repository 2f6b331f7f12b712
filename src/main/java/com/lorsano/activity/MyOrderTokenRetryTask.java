/*
 * Runs on a worker thread after the order list reply said "accesstoken fail": calls autoLogin,
 * copies the stored "accesstoken" into the activity, and reloads through initAll only when that
 * token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class MyOrderTokenRetryTask implements Runnable {

    final MyOrderLoadCallback callback;

    MyOrderTokenRetryTask(MyOrderLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.activity.accessToken = PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(callback.activity.accessToken)) {
            callback.activity.initAll();
        }
    }
}
