/*
 * Submit handler for the reply popup. It posts the reply for the goods name recorded by
 * ConsultSelectCallback, then dismisses the popup.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * 弹窗确认点击监听
 */
class ConsultPopupConfirmListener implements View.OnClickListener {

    private final ConsultSelectCallback callback;

    ConsultPopupConfirmListener(ConsultSelectCallback callback) {
        this.callback = callback;
    }

    public void onClick(View v) {
        // Nothing is posted or dismissed if the reply input was never created.
        if (callback.activity.replyEditText != null) {
            callback.activity.postReply(callback.activity.goodsName);
            callback.activity.replyPopup.dismiss();
        }
    }
}
