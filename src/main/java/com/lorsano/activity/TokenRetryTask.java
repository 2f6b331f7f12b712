/*
 * Runs after an address list reply reports an expired token, and uses the stored token to decide
 * whether to reload.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/** Logs in again and reloads the screen after an access-token expiry. */
class TokenRetryTask implements Runnable {

    final AddressListCallback owner;

    TokenRetryTask(AddressListCallback owner) {
        this.owner = owner;
    }

    @Override public void run() {
        GlobalApplication.getInstance().autoLogin();
        owner.activity.accessToken =
                PreferenceStore.getInstance(owner.activity.appContext)
                        .getString("accesstoken", "");
        // An empty string is the default when no token was saved, so if login stored nothing, the
        // screen is not reloaded.
        if (!"".equals(owner.activity.accessToken)) {
            owner.activity.initAll();
        }
    }

}
