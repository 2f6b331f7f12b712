/*
 * Retries a refund submission after token expiry: on this worker thread it logs in again, rereads
 * the stored token, and calls submitRefund again only when that token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class RefundSubmitTokenTask implements Runnable {

    final RefundSubmitCallback owner;

    RefundSubmitTokenTask(RefundSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext).getString("accesstoken", "");
        if (!"".equals(owner.activity.accessToken)) {
            owner.activity.submitRefund();
        }
    }

}
