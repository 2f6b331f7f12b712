/*
 * Submit handler of the reply popup. With goodsTag and goodsId both set, it sends extraParam as
 * the reply and dismisses the popup; otherwise the click does nothing.
 */
package com.lorsano.fragment;

import android.view.View;

class ConsultSelectConfirmListener implements View.OnClickListener {

    final ConsultFilterSelectListener callback;

    ConsultSelectConfirmListener(ConsultFilterSelectListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback.fragment.goodsTag == null || callback.fragment.goodsId == null) {
        } else {
            callback.fragment.submitReply(callback.fragment.extraParam);
            callback.fragment.popupWindow.dismiss();
        }
    }
}
