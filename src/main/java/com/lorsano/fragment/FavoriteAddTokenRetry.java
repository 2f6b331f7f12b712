/*
 * Runs on a worker thread after an expired token. It calls autoLogin, stores the saved access
 * token on the shopping fragment and, only when that token is non-empty, calls addToFavorites
 * again with the same bean.
 */
package com.lorsano.fragment;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class FavoriteAddTokenRetry implements Runnable {

    final FavoriteAddCallback callback;

    FavoriteAddTokenRetry(FavoriteAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.fragment.accessToken = PreferenceStore.getInstance(callback.fragment.getActivity()).getString
                ("accesstoken", "");
        if (!callback.fragment.accessToken.equals(""))
            callback.fragment.addToFavorites(callback.bean);
    }
}
