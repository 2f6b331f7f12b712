/*
 * Worker-thread retry for the exam eligibility check: after autoLogin it reads the "accesstoken"
 * preference, defaulting to an empty string, into the certificate activity.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ShareTokenRetryRunnable implements Runnable {

    final ShareStatusCallback host;

    ShareTokenRetryRunnable(ShareStatusCallback shareStatusCallback){
        host = shareStatusCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        host.host.accessToken = PreferenceStore.getInstance(host.host.appContext).getString("accesstoken", "");
        // An empty token means no retry; a non-empty one repeats the check.
        if(!"".equals(host.host.accessToken)){
            host.host.checkBeforeExam();
        }
    }
}
