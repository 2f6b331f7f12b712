/*
 * Asks for confirmation before saving the certificate image; the OK listener is set right after
 * showOkCancelDialog, on the dialog held in DialogHelper's static loadingDialog field.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.DialogHelper;

/**
 * Download click handler
 */
class DownloadClickListener implements View.OnClickListener{

    final GMDieticianCertificateAitvity host;

    DownloadClickListener(GMDieticianCertificateAitvity activity){
        host = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showOkCancelDialog(host, "是否下载图片");
        DialogHelper.loadingDialog.setOkListener(new DownloadConfirmCallback(this));
    }
}
