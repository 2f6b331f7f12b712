/*
 * Runs on a worker thread after an expired token. It calls autoLogin, stores the saved access
 * token on the shopping fragment and, only when that token is non-empty, calls loadCart again.
 */
package com.lorsano.fragment;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ShoppingGoodsTokenRetry implements Runnable {

    final ShoppingGoodsCallback callback;

    ShoppingGoodsTokenRetry(ShoppingGoodsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.fragment.accessToken = PreferenceStore.getInstance(callback.fragment.getActivity()).getString
                ("accesstoken", "");
        if (!"".equals(callback.fragment.accessToken))
            callback.fragment.loadCart();
    }
}
