/*
 * Sets the consult fragment's popupWindow to null when the popup closes, so any check of that
 * field sees no open popup.
 */
package com.lorsano.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final GoodsConsultFragment fragment;

    PopupDismissListener(GoodsConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.popupWindow = null;
    }
}
