/*
 * Worker run after an add-to-cart reply reports an expired token. It calls autoLogin and rereads
 * "accesstoken" into the activity. When that value is non-empty, it resends addToCartRemote with
 * the owner's bean and clearing flag.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class SymptomCartRetryTask implements Runnable {
    final SymptomCartAddCallback owner;
    SymptomCartRetryTask(SymptomCartAddCallback owner) {this.owner = owner;}

        @Override public void run()
        {
            GlobalApplication.getInstance().autoLogin();
            owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext).getString("accesstoken", "");
            if (!"".equals(owner.activity.accessToken))
            {
                owner.activity.addToCartRemote(owner.bean, owner.clearing);
            }
        }
    }
