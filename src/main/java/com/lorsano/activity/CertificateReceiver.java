/*
 * Reacts to any broadcast that reaches it by clearing refreshIcon's text and then calling
 * fetchCertificate on the GMDieticianCertificateAitvity instance it was built with.
 */
package com.lorsano.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CertificateReceiver extends BroadcastReceiver {
    final GMDieticianCertificateAitvity gmDieticianCertificateActivity;

    CertificateReceiver(GMDieticianCertificateAitvity gmDieticianCertificateAitvity) {
        this.gmDieticianCertificateActivity = gmDieticianCertificateAitvity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        gmDieticianCertificateActivity.refreshIcon.setText("");
        gmDieticianCertificateActivity.fetchCertificate();
    }
}
