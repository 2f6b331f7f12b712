/*
 * Response callback for PrizeContenActivity requests whose reply is not used: both the reply and
 * any error go only to StringResponseCallback's own handling, and nothing on the activity changes.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;

import okhttp3.Call;

/**
 * 此类存在一个包可见
 */
class PrizeNoopCallback extends StringResponseCallback {

    final PrizeContenActivity activity;

    PrizeNoopCallback(PrizeContenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

}
