/*
 * Retries a favourite deletion after a token failure: it runs auto-login, stores the refreshed
 * token on the adapter, and resends the same goods through deleteFavorite. The new request's reply
 * goes to a new DeleteFavoriteCallback.
 */
package com.lorsano.adapter;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class DeleteFavoriteRetryTask implements Runnable {

    final DeleteFavoriteCallback callback;

    DeleteFavoriteRetryTask(DeleteFavoriteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.adapter.accessToken = PreferenceStore.getInstance(callback.adapter.context).getString("accesstoken", "");
        // If auto-login left no token, the task ends without another request.
        if (!"".equals(callback.adapter.accessToken)) {
            callback.adapter.deleteFavorite(callback.goods);
        }
    }
}
