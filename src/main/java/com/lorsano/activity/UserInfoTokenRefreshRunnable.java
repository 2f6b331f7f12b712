/*
 * Runs on a worker thread after a token failure in UserInfoCallback. It calls the application's
 * autoLogin and reads "accesstoken" from preferences into the activity. It calls fetchMemberInfo
 * only when the stored token is not the empty default.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class UserInfoTokenRefreshRunnable implements Runnable {
    final UserInfoCallback userInfoCallback;

    UserInfoTokenRefreshRunnable(UserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        userInfoCallback.feedbackHelpActivity.accessToken = PreferenceStore.getInstance(userInfoCallback.feedbackHelpActivity.appContext).getString("accesstoken", "");
        if (!"".equals(userInfoCallback.feedbackHelpActivity.accessToken)) {
            userInfoCallback.feedbackHelpActivity.fetchMemberInfo();
        }
    }
}
