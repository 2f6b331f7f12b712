/*
 * Runs on a worker thread after an expired token. It calls autoLogin, reads the stored access
 * token into the fragment's accessToken and, only when that token is non-empty, calls submitAsk
 * again.
 */
package com.lorsano.fragment;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ConsultSubmitTokenRetry implements Runnable {

    final ConsultSubmitCallback callback;

    ConsultSubmitTokenRetry(ConsultSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.fragment.accessToken = PreferenceStore.getInstance(callback.fragment.getActivity()).getString
                ("accesstoken", "");
        if (!"".equals(callback.fragment.accessToken))
            callback.fragment.submitAsk();
    }
}
