package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/**
 * Worker started when the clear-cart reply reports an expired token. It calls autoLogin and copies
 * "accesstoken" from PreferenceStore into the activity; if that value is non-empty, it calls
 * clearCart again to restart checkout.
 */
class SymptomClearingRetryTask implements Runnable {
        final SymptomClearingListCallback owner;
        SymptomClearingRetryTask(SymptomClearingListCallback owner) {this.owner = owner;}

        @Override
        public void run() {
            GlobalApplication.getInstance().autoLogin();
            owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext).getString("accesstoken", "");
            if (!owner.activity.accessToken.equals(""))
            {
                owner.activity.clearCart();
            }
        }
    }
