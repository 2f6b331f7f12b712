/*
 * Used after an expired-token lottery reply. It logs in again, reads the stored access token and
 * repeats the lottery token request only if a non-empty token was stored.
 */
package com.lorsano.fragment;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class LotteryTokenRunnable implements Runnable {
    final LotteryCallback callback;

    LotteryTokenRunnable(LotteryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        String accesstoken = PreferenceStore.getInstance(callback.fragment.getActivity()).getString("accesstoken", "");
        if (!"".equals(accesstoken)) {
            callback.fragment.requestLotteryToken();
        }
    }
}
