/*
 * OK handler of the download dialog: reaches the certificate activity through the
 * DownloadClickListener it wraps and calls downloadQrCode.
 */
package com.lorsano.activity;

import com.lorsano.util.DialogHelper;

class DownloadConfirmCallback implements DialogHelper.OkCancelDialog.OkListener {

    final DownloadClickListener host;

    DownloadConfirmCallback(DownloadClickListener downloadClickListener){
        host = downloadClickListener;
    }

    @Override
    public void onOk() {
        host.host.downloadQrCode();
    }
}
