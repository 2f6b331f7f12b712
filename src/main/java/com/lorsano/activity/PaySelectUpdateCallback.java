package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;

import okhttp3.Call;

/**
 * 此类存在一个包可见
 */
class PaySelectUpdateCallback extends StringResponseCallback{

    /**
     * Passes the payment-method reply to PaySelectActivity.parsePayments. Errors get only the base
     * handling.
     */
    final PaySelectActivity activity;

    PaySelectUpdateCallback(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object arg0, int arg1) {
        // Assumes the response object is a String.
        handleResponse((String) arg0, arg1);
    }

    @Override
    public void handleResponse(String arg0, int arg1) {
        super.handleResponse(arg0, arg1);
        int start = arg0.indexOf("{");
        if (start < 0) {
            return;
        }
        arg0.substring(start, arg0.length());
        activity.parsePayments(arg0);
    }

    @Override
    public void onError(Call arg0, Exception arg1, int arg2) {
        super.onError(arg0, arg1, arg2);
    }

}
