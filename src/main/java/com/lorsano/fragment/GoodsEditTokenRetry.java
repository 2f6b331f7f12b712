/*
 * Runs on a worker thread after an expired token. It calls autoLogin, stores the saved access
 * token and, when that token is non-empty, resends every item in goodsList whose isEditde flag is
 * still set.
 */
package com.lorsano.fragment;

import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.util.PreferenceStore;

class GoodsEditTokenRetry implements Runnable {

    final GoodsEditCallback callback;

    GoodsEditTokenRetry(GoodsEditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.fragment.accessToken = PreferenceStore.getInstance(callback.fragment.getActivity()).getString
                ("accesstoken", "");
        if (!"".equals(callback.fragment.accessToken)) {
            // Walks the whole list, not only the callback's bean, so every pending edit is sent
            // again.
            for (ShoppingGoodsBean bean1 : callback.fragment.goodsList) {
                if (bean1.isEditde) {
                    callback.fragment.updateCartItem(bean1);
                }
            }
        }
    }
}
