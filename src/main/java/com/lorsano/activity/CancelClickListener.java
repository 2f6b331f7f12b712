/*
 * Cancel button on the certificate screen: cancels the activity's scoreDialog, then finishes the
 * activity itself.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * Cancel button handler
 */
class CancelClickListener implements View.OnClickListener{
    final GMDieticianCertificateAitvity host;
    CancelClickListener(GMDieticianCertificateAitvity activity){
        host = activity;
    }
    @Override
    public void onClick(View view) {
        host.scoreDialog.cancel();
        host.finish();
    }
}
