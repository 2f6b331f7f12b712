/*
 * Submit handler of the ask popup. When goodsTag and goodsId are both set, it submits the
 * question, scrolls the list to the top and dismisses the popup; otherwise the click does nothing.
 */
package com.lorsano.fragment;

import android.view.View;

class ConsultPopupClickListener implements View.OnClickListener {

    final ConsultClickListener callback;

    ConsultPopupClickListener(ConsultClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback.fragment.goodsTag == null || callback.fragment.goodsId == null) {
        } else {
            callback.fragment.submitAsk();
            callback.fragment.mLv.smoothScrollToPosition(0);
            callback.fragment.popupWindow.dismiss();
        }
    }
}
