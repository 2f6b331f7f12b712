/*
 * OK handler of the share-required dialog: reaches the certificate activity through the
 * ShareStatusCallback it wraps and calls shareCertificate.
 */
package com.lorsano.activity;

import com.lorsano.util.DialogHelper;

class ShareConfirmCallback implements DialogHelper.OkCancelDialog.OkListener {

    final ShareStatusCallback host;

    ShareConfirmCallback(ShareStatusCallback shareStatusCallback){
        host = shareStatusCallback;
    }

    @Override
    public void onOk() {
        host.host.shareCertificate();
    }
}
