/*
 * Worker run when a points reply reports an expired token. It calls autoLogin, then rereads
 * "accesstoken". A non-empty token makes it call initAll on the activity, and an empty one ends it
 * without reloading.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class TotalIntegralRetryTask implements Runnable {
    final TotalIntegralLoadCallback owner;
    TotalIntegralRetryTask(TotalIntegralLoadCallback owner) {this.owner = owner;}

    @Override public void run()
    {
        GlobalApplication.getInstance().autoLogin();
        owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext).getString("accesstoken", "");
        if (!"".equals(owner.activity.accessToken))
        {
            owner.activity.initAll();
        }
    }
}
