/*
 * Runs on the thread SigninUserInfoCallback starts. After autoLogin it rereads the stored access
 * token, defaulting to empty, and calls loadMemberInfo again only when that token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class SigninUserInfoTokenRetry implements Runnable {
    final SigninUserInfoCallback callback;

    SigninUserInfoTokenRetry(SigninUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication application = GlobalApplication.getInstance();
        application.autoLogin();
        callback.activity.accessToken = PreferenceStore.getInstance(callback.activity.context)
                .getString("accesstoken", "");
        if (!"".equals(callback.activity.accessToken)) {
            callback.activity.loadMemberInfo();
        }
    }
}
