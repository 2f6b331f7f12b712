/*
 * Runs on a thread started by CartRemoveCallback after an "accesstoken fail" reply. It calls the
 * application's autoLogin, then loads the stored access token into the cart adapter. If that token
 * is not empty, it repeats the same removal.
 */
package com.lorsano.adapter;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class TokenRefreshRunnable implements Runnable {
    final CartRemoveCallback callback;

    TokenRefreshRunnable(CartRemoveCallback c) {
        callback = c;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        // Setting accessToken here makes removeFromCart send this token, because it reloads
        // credentials only while both fields are null.
        callback.adapter.accessToken = PreferenceStore.getInstance(callback.adapter.context).getString("accesstoken", "");
        //重新执行删除操作
        if (!"".equals(callback.adapter.accessToken)) {
            callback.adapter.removeFromCart(callback.goods);
        }
    }
}
