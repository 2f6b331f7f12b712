package com.lorsano.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On every broadcast it receives, clears the shown status with "" and reloads the certificate. The
 * intent's contents are not read.
 */
class CertificateBroadcastReceiver extends BroadcastReceiver {
    final GMDieticianCertificateAitvity gmDieticianCertificateActivity;

    CertificateBroadcastReceiver(GMDieticianCertificateAitvity gmDieticianCertificateAitvity) {
        this.gmDieticianCertificateActivity = gmDieticianCertificateAitvity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        gmDieticianCertificateActivity.refreshStatus("");
        gmDieticianCertificateActivity.fetchCertificate();
    }
}
