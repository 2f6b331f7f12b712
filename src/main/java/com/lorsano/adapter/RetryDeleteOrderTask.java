/*
 * Background retry for deleteOrder after an "accesstoken fail" reply: calls autoLogin, stores the
 * reloaded token in the adapter, and resends the delete only if the token is non-empty.
 */
package com.lorsano.adapter;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class RetryDeleteOrderTask implements Runnable {
    final DeleteOrderResponseCallback parent;

    RetryDeleteOrderTask(DeleteOrderResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        // Only the token is reloaded; the adapter's cached memberId is reused by the resent
        // request.
        parent.adapter.accessToken = PreferenceStore.getInstance(parent.adapter.context).getString("accesstoken", "");
        if (!"".equals(parent.adapter.accessToken)) {
            parent.adapter.deleteOrder(parent.order);
        }
    }
}
