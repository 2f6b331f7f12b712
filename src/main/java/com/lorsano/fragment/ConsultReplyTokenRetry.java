/*
 * Runs on a worker thread after an expired token. It calls autoLogin, reads the stored access
 * token into replyAccessToken and, only if that token is non-empty, resubmits the reply text held
 * by the callback.
 */
package com.lorsano.fragment;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ConsultReplyTokenRetry implements Runnable {

    final ConsultReplyCallback callback;

    ConsultReplyTokenRetry(ConsultReplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.fragment.replyAccessToken = PreferenceStore.getInstance(callback.fragment.getActivity()).getString
                ("accesstoken", "");
        if (!"".equals(callback.fragment.replyAccessToken))
            callback.fragment.submitReply(callback.replyText);
    }
}
