/*
 * Tapping the certificate shares it only when the activity holds a non-null, non-empty
 * dietitianId; otherwise a toast prompts the user to take the exam instead.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.ToastUtil;

/**
 * Click handler for certificate
 */
class CertificateClickListener implements View.OnClickListener{

    final GMDieticianCertificateAitvity host;

    CertificateClickListener(GMDieticianCertificateAitvity activity){
        host = activity;
    }

    @Override
    public void onClick(View v) {
        if(host.dietitianId!=null && !host.dietitianId.equals("")) {
            host.shareCertificate();
        }else{
            ToastUtil.showToast(host.appContext, "您还不是国民营养师，立马参加考试", 3);
        }
    }
}
