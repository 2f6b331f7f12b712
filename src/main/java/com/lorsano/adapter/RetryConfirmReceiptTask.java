/*
 * Runs on a background thread after an "accesstoken fail" reply: calls autoLogin, reloads the
 * access token into the adapter, and resends confirm receipt only if the new token is non-empty.
 */
package com.lorsano.adapter;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class RetryConfirmReceiptTask implements Runnable {
    final ConfirmReceiptResponseCallback parent;

    RetryConfirmReceiptTask(ConfirmReceiptResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        // Only accessToken is refreshed; memberId keeps its cached value, and the non-null token
        // stops confirmReceipt from re-reading preferences.
        parent.adapter.accessToken = PreferenceStore.getInstance(parent.adapter.context).getString("accesstoken", "");
        if (!"".equals(parent.adapter.accessToken)) {
            parent.adapter.confirmReceipt(parent.order);
        }
    }
}
