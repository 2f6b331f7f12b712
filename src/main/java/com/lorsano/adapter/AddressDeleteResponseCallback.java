/*
 * Handles the server reply to an address delete request. A "succ" rsp removes that address from
 * the adapter's list and redraws. A data field of "accesstoken fail" starts an
 * AccessTokenRetryTask on a new thread, given this callback. Any other reply, a reply without '{',
 * or a transport error shows a network-error toast.
 */
package com.lorsano.adapter;

import com.lorsano.bean.ShipAddressBean;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

class AddressDeleteResponseCallback extends StringResponseCallback {
    final ShipAddressAdapter adapter;
    final ShipAddressBean address;

    AddressDeleteResponseCallback(ShipAddressAdapter adapter, ShipAddressBean address) {
        this.adapter = adapter;
        this.address=address;

    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response,id);
        // Drops anything before the first '{'. A reply with no '{' shows a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(adapter.context);
            return;
        }
        response = response.substring(start, response.length());
        if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            // The address is removed as an object rather than by index, so earlier removals that
            // shift positions do not change which entry goes.
            adapter.addresses.remove(address);
            adapter.notifyDataSetChanged();
        } else {
            if ("accesstoken fail".equals(JsonUtils
                    .getStringPath(response, "data"))) {
                // The retry runs on its own thread, not on the thread that delivered this reply.
                new Thread(new AccessTokenRetryTask(this)).start();
            } else {
                ToastUtil.showNetworkError(adapter.context);
            }
        }
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(adapter.context);
    }

}
