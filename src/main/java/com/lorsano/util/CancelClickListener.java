/*
 * Closes the current OK/Cancel dialog and clears DialogHelper's shared static dialog and button
 * references.
 */
package com.lorsano.util;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogHelper.loadingDialog.dismiss();
        DialogHelper.loadingDialog = null;
        DialogHelper.okView = null;
        DialogHelper.cancelView = null;
    }
}
