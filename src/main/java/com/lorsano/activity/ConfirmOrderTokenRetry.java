package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

// Logs in again in the background, then retries the purchase with the new token.
class ConfirmOrderTokenRetry implements Runnable {
    final ConfirmOrderCallback owner;

    ConfirmOrderTokenRetry(ConfirmOrderCallback confirmOrderCallback) {
        owner = confirmOrderCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        owner.details.accessToken = PreferenceStore.getInstance(owner.details.appContext).getString("accesstoken", "");
        if (!"".equals(owner.details.accessToken)) {
            owner.details.fastBuy();
        }
    }
}
