package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

// Logs in again in the background, then reloads the goods detail with the new token.
class GoodsIdTokenRetry implements Runnable {
    final GoodsIdCallback owner;

    GoodsIdTokenRetry(GoodsIdCallback goodsIdCallback) {
        owner = goodsIdCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        owner.details.accessToken = PreferenceStore.getInstance(owner.details).getString("accesstoken", "");
        if (!"".equals(owner.details.accessToken)) {
            owner.details.requestGoodsDetail();
        }
    }
}
