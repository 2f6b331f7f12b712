/*
 * Runs on a worker thread after the address request reports "accesstoken fail". It logs in again
 * and copies the stored "accesstoken" into the activity. If that token is non-empty, it restarts
 * the whole screen load through initAll.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class AddressTokenRetryTask implements Runnable {
    private final ShipAddressCallback addressCallback;

    AddressTokenRetryTask(ShipAddressCallback addressCallback) {
        this.addressCallback = addressCallback;
    }

    public void run() {
        GlobalApplication.getInstance().autoLogin(); // 自动登录
        addressCallback.activity.accessToken = PreferenceStore.getInstance(addressCallback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(addressCallback.activity.accessToken)) {
            addressCallback.activity.initAll();
        }
    }
}
