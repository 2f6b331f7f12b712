/*
 * Worker-thread retry after an expired token on the member info request: calls autoLogin, reads
 * the "accesstoken" preference (default empty) into the activity, and calls loadMemberInfo only
 * when that token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class DieticianInfoTokenRunnable implements Runnable {
    final DieticianInfoCallback host;

    DieticianInfoTokenRunnable(DieticianInfoCallback dieticianInfoCallback){
        host = dieticianInfoCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        host.host.accessToken = PreferenceStore.getInstance(host.host.appContext).getString("accesstoken", "");
        if(!"".equals(host.host.accessToken)){
            host.host.loadMemberInfo();
        }
    }
}
