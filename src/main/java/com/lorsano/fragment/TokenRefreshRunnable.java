/*
 * For an AddFavoriteCallback: logs in again, stores the refreshed access token on the callback's
 * fragment and retries adding the favorite only if a non-empty token was stored. The field named
 * fragment holds the callback, so the fragment itself is reached as fragment.fragment.
 */
package com.lorsano.fragment;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class TokenRefreshRunnable implements Runnable {
    final AddFavoriteCallback fragment;

    TokenRefreshRunnable(AddFavoriteCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        this.fragment.fragment.accessToken = PreferenceStore.getInstance(this.fragment.fragment.getActivity()).getString("accesstoken", "");
        if (!"".equals(this.fragment.fragment.accessToken)) {
            this.fragment.fragment.addFavorite();
        }
    }
}
