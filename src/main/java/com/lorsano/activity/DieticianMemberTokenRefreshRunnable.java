/*
 * Runs on a worker thread after a token failure in DieticianMemberCallback. It calls the
 * application's autoLogin and reads "accesstoken" from preferences into the activity. It calls
 * fetchOpenShopInfo only when the stored token is not the empty default.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class DieticianMemberTokenRefreshRunnable implements Runnable {
    final DieticianMemberCallback dieticianMemberCallback;

    DieticianMemberTokenRefreshRunnable(DieticianMemberCallback dieticianMemberCallback) {
        this.dieticianMemberCallback = dieticianMemberCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        dieticianMemberCallback.gmBecomeDieticianActivity.accessToken = PreferenceStore.getInstance(
                dieticianMemberCallback.gmBecomeDieticianActivity.appContext).getString("accesstoken", "");
        if (!"".equals(dieticianMemberCallback.gmBecomeDieticianActivity.accessToken)) {
            dieticianMemberCallback.gmBecomeDieticianActivity.fetchOpenShopInfo();
        }
    }
}
