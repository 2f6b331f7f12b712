/*
 * Runs on a worker thread after the certificate request reports an expired token: it calls
 * autoLogin, reads the "accesstoken" preference (empty string if absent) into the activity, and
 * calls fetchCertificate only when that token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/**
 * Retrieve new accesstoken and continue fetching
 */
class AccessTokenRetryRunnable implements Runnable {
    final CertificateInfoCallback host;

    AccessTokenRetryRunnable(CertificateInfoCallback certificateInfoCallback){
        host = certificateInfoCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        host.host.accessToken = PreferenceStore.getInstance(host.host.appContext).getString("accesstoken", "");
        if(!"".equals(host.host.accessToken)){
            host.host.fetchCertificate();
        }
    }
}
