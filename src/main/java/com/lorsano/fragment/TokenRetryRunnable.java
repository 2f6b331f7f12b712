/*
 * Logs in again, writes the refreshed access token to the details fragment's accessToken field and
 * retries removing the favorite only if a non-empty token was stored. GoodsFavoriteCallback runs
 * it on its own thread after an expired-token reply.
 */
package com.lorsano.fragment;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class TokenRetryRunnable implements Runnable {
    final GoodsFavoriteCallback callback;

    TokenRetryRunnable(GoodsFavoriteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.fragment.accessToken = PreferenceStore.getInstance(callback.fragment.getActivity()).getString("accesstoken", "");
        if (!"".equals(callback.fragment.accessToken)) {
            callback.fragment.removeFavorite();
        }
    }
}
