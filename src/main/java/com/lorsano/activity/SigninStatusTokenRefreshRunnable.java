/*
 * Runs on the thread SigninStatusCallback starts. It calls autoLogin, rereads the access token
 * from PreferenceStore with an empty default, and retries loadSignInfo from this same background
 * thread.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class SigninStatusTokenRefreshRunnable implements Runnable {
    final SigninStatusCallback callback;

    SigninStatusTokenRefreshRunnable(SigninStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication application = GlobalApplication.getInstance();
        application.autoLogin();
        callback.activity.accessToken = PreferenceStore.getInstance(callback.activity.context)
                .getString("accesstoken", "");
        // loadSignInfo is called only when the refreshed token is not empty.
        if (!"".equals(callback.activity.accessToken)) {
            callback.activity.loadSignInfo();
        }
    }
}
