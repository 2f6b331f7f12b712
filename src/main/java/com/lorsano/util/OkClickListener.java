/*
 * Runs the OK dialog's listener if one is set, then closes the dialog and clears DialogHelper's
 * shared references, in that order.
 */
package com.lorsano.util;

import android.view.View;

final class OkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (DialogHelper.loadingDialog.listener != null) {
            DialogHelper.loadingDialog.listener.onOk();
        }
        DialogHelper.loadingDialog.dismiss();
        DialogHelper.loadingDialog = null;
        DialogHelper.okView = null;
        DialogHelper.cancelView = null;
    }
}
