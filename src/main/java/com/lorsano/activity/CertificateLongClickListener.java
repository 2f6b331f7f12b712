/*
 * Long-press version of the certificate tap: shares when dietitianId is non-null and non-empty,
 * otherwise shows the exam prompt toast.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.ToastUtil;

/**
 * Long click handler for certificate
 */
class CertificateLongClickListener implements View.OnLongClickListener{

    final GMDieticianCertificateAitvity host;

    CertificateLongClickListener(GMDieticianCertificateAitvity activity){
        host = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if(host.dietitianId!=null && !host.dietitianId.equals("")) {
            host.shareCertificate();
        }else{
            ToastUtil.showToast(host.appContext, "您还不是国民营养师，立马参加考试", 3);
        }
        // Returning false leaves the long press unconsumed, so a normal click handling can still
        // follow.
        return false;
    }
}
