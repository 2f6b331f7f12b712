/*
 * Runs on a worker thread after a set-default request fails on the access token. It logs in again
 * and copies the stored "accesstoken" preference into the adapter. If that token is non-empty, it
 * calls setDefaultAddress again for the same position.
 */
package com.lorsano.adapter;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class SetDefaultRetryRunnable implements Runnable {
    final SetDefaultResponseCallback callback;

    SetDefaultRetryRunnable(SetDefaultResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Log in again to get a fresh access token, then retry the request.
        GlobalApplication.getInstance().autoLogin();
        callback.adapter.accessToken = PreferenceStore.getInstance(callback.adapter.context).getString("accesstoken",
                "");
        if (!"".equals(callback.adapter.accessToken)) {
            callback.adapter.setDefaultAddress(callback.position);
        }
    }
}
