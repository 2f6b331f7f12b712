/*
 * Passes the server's payment-method reply to PaySelectActivity.parsePayments once the reply
 * contains a "{"; replies without one, and transport errors, are dropped with no message to the
 * user.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;

import okhttp3.Call;

/**
 * 此类存在一个包可见
 */
class PaySelectUpdateCallback extends StringResponseCallback{

    final PaySelectActivity activity;

    PaySelectUpdateCallback(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        int start = response.indexOf("{");
        if (start < 0) {
            return;
        }
        response.substring(start, response.length());
        // No "rsp" field is checked here, so parsePayments also receives failure replies.
        activity.parsePayments(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

}
