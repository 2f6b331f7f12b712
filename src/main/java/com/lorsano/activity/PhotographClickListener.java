/*
 * Dismisses the refund-proof photo popup, then requests camera and storage permissions, passing
 * the activity as the handler and REQUEST_CAMERA as the request code.
 */
package com.lorsano.activity;

import android.Manifest;
import android.view.View;

/**
 * 退款凭证：拍照
 */
class PhotographClickListener implements View.OnClickListener {

    final RefundsActivity activity;

    PhotographClickListener(RefundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                activity, RefundsActivity.REQUEST_CAMERA);
    }
}
