/*
 * Runs on the thread ScoreboardCallback starts after an access-token failure. It calls autoLogin,
 * rereads the stored token with an empty default, and repeats loadScores only when that token is
 * non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class TokenRefreshRunnable implements Runnable {
    final ScoreboardCallback callback;

    TokenRefreshRunnable(ScoreboardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication application = GlobalApplication.getInstance();
        application.autoLogin();
        callback.activity.accessToken = PreferenceStore.getInstance(callback.activity.mContext)
                .getString("accesstoken", "");
        if (!"".equals(callback.activity.accessToken)) {
            callback.activity.loadScores();
        }
    }
}
