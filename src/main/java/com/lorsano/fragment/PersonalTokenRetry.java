/*
 * Runs on a worker thread after an expired token. It calls autoLogin, stores the saved access
 * token on the personal fragment and, only when that token is non-empty, calls loadMemberInfo.
 */
package com.lorsano.fragment;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class PersonalTokenRetry implements Runnable {

    final PersonalInfoCallback callback;

    PersonalTokenRetry(PersonalInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        callback.fragment.accessToken = PreferenceStore.getInstance(callback.fragment.getActivity()).getString
                ("accesstoken", "");
        if (!"".equals(callback.fragment.accessToken))
            callback.fragment.loadMemberInfo();
    }
}
