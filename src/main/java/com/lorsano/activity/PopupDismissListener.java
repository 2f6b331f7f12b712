/*
 * Clears the activity's replyPopup reference whenever the reply popup is dismissed, however that
 * happens.
 */
package com.lorsano.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final ConsultActivity activity;

    PopupDismissListener(ConsultActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        activity.replyPopup = null;
    }
}
