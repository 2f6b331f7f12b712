package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;

import okhttp3.Call;

/**
 * 此类存在一个包可见
 */
class PrizeNoopCallback extends StringResponseCallback {

    /**
     * Adds nothing to the base StringResponseCallback handling of replies and errors.
     */
    final PrizeContenActivity activity;

    PrizeNoopCallback(PrizeContenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object arg0, int arg1) {
        handleResponse((String) arg0, arg1);
    }

    @Override
    public void handleResponse(String arg0, int arg1) {
        super.handleResponse(arg0, arg1);
    }

    @Override
    public void onError(Call arg0, Exception arg1, int arg2) {
        super.onError(arg0, arg1, arg2);
    }

}
