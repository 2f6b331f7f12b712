package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/**
 * Background worker for SigninCallback.
 * Refreshes the token, reads the new token, and signs in again on success.
 */
class AccessTokenRefreshTask implements Runnable {

    final SigninCallback owner;

    AccessTokenRefreshTask(SigninCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The token is read only after autoLogin returns. An empty string means no token was
        // stored, so requestSignIn is skipped.
        GlobalApplication.getInstance().autoLogin();
        owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext).getString("accesstoken", "");
        if (!"".equals(owner.activity.accessToken)) {
            owner.activity.requestSignIn();
        }
    }
}
