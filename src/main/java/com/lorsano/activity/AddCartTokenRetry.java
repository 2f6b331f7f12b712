package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

// Logs in again in the background, then retries adding to the cart with the new token.
class AddCartTokenRetry implements Runnable {
    final AddCartCallback owner;

    AddCartTokenRetry(AddCartCallback addCartCallback) {
        owner = addCartCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        owner.details.accessToken = PreferenceStore.getInstance(owner.details.appContext).getString("accesstoken", "");
        if (!"".equals(owner.details.accessToken)) {
            owner.details.addToCart();
        }
    }
}
