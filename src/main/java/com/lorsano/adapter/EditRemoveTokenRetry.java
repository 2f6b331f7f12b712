/*
 * Logs in again through the application and copies the stored "accesstoken" preference into the
 * parent's adapter. When that token is non-empty, it calls removeFromCart again with the parent's
 * goods. An empty token sends nothing.
 */
package com.lorsano.adapter;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class EditRemoveTokenRetry implements Runnable {
    final EditRemoveCallback parent;

    EditRemoveTokenRetry(EditRemoveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Log in again to get a fresh access token, then retry the request.
        GlobalApplication.getInstance().autoLogin();
        parent.adapter.accessToken = PreferenceStore.getInstance(parent.adapter.context).getString("accesstoken",
                "");
        if (!"".equals(parent.adapter.accessToken)) {
            parent.adapter.removeFromCart(parent.goods);
        }
    }
}
