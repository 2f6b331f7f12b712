/*
 * After checkLogin passes, opens the certificate screen with the host's certificate as the
 * "dietitian" extra, started for result with request code REQUEST_REFRESH; nothing happens when
 * checkLogin returns false.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

/**
 * Dietician certificate click handler
 */
class DieticianCertificateClickListener implements View.OnClickListener{

    final GM_DieticianActivity host;

    DieticianCertificateClickListener(GM_DieticianActivity activity){
        host = activity;
    }

    @Override
    public void onClick(View v) {
        if(host.checkLogin()) {
            Intent intent = new Intent(host.appContext, GMDieticianCertificateAitvity.class);
            intent.putExtra("dietitian",host.certificate);
            host.startActivityForResult(intent,GM_DieticianActivity.REQUEST_REFRESH);
        }
    }
}
