/*
 * Handles the server reply to a set-default-address request. A "succ" rsp records the row as the
 * adapter's checked position and reports that index to the adapter's listener. A data field of
 * "accesstoken fail" starts SetDefaultRetryRunnable on a new thread; that runnable logs in again
 * and resends. Other replies, replies without '{' and transport errors show a network-error toast.
 */
package com.lorsano.adapter;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

class SetDefaultResponseCallback extends StringResponseCallback {
    final ShipAddressAdapter adapter;
    final int position;

    SetDefaultResponseCallback(ShipAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response,id);
        // Drops anything before the first '{' so the JSON parses. With no '{', a network error is
        // shown.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(adapter.context);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            // The checked position changes only after the server confirms. Nothing is redrawn
            // here; the listener receives the new index.
            adapter.checkedPosition = position;
            if (adapter.listener != null) {
                adapter.listener.onAddressChecked(adapter.checkedPosition);
            }
        } else {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
                new Thread(new SetDefaultRetryRunnable(this)).start();
            } else {
                ToastUtil.showNetworkError(adapter.context);
            }
        }
    }

    @Override
    public void onResponse(Object response, int id) {
        // The reply arrives as an Object and is cast to String before the shared handling runs.
        handleResponse((String) response, id);
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(adapter.context);
    }


}
