/*
 * Runs after a buy-now reply reports an expired token. It calls autoLogin, reloads "accesstoken"
 * from PreferenceStore into the activity and, only for a non-empty token, calls buyNow again with
 * the same product.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class SymptomBuyNowRetryTask implements Runnable {
    final SymptomBuyNowCallback owner;
    SymptomBuyNowRetryTask(SymptomBuyNowCallback owner) {this.owner = owner;}

        @Override
        public void run() {
            GlobalApplication.getInstance().autoLogin();
            owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext).getString("accesstoken", "");
            if (!"".equals(owner.activity.accessToken))
            {
                owner.activity.buyNow(owner.bean);
            }
        }
    }
