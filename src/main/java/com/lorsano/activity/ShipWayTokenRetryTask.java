/*
 * Worker-thread retry after the ship method request reported an expired token. It logs in again
 * and reloads the stored token into the activity. When that token is non-empty, it requests the
 * ship methods again.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ShipWayTokenRetryTask implements Runnable {
    private final ShipWayCallback shipWayCallback;

    ShipWayTokenRetryTask(ShipWayCallback shipWayCallback) {
        this.shipWayCallback = shipWayCallback;
    }

    public void run() {
        GlobalApplication.getInstance().autoLogin(); // 自动登录
        shipWayCallback.activity.accessToken = PreferenceStore.getInstance(shipWayCallback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(shipWayCallback.activity.accessToken)) {
            shipWayCallback.activity.loadShipMethods();
        }
    }
}
