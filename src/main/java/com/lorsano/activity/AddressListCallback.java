/*
 * Handles the reply to the shipping-address request for AddressManageActivity and either fills its
 * list or shows its empty-state views. The body is cut to start at its first brace, and the rsp
 * field then picks the path. On succ the data array becomes the activity's addressList and is
 * handed to the adapter. An access-token failure starts a TokenRetryTask thread, and other
 * failures and transport errors show a network-error toast.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.bean.ShipAddressBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class AddressListCallback extends StringResponseCallback {
    final AddressManageActivity activity;

    AddressListCallback(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Text before the first brace is dropped so the JSON helpers see an object; a body with no
        // brace is treated as a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.context);
            return;
        }
        response = response.substring(start, response.length());
        String result = JsonUtils.getStringPath(response, "rsp");

        if (result.equals("succ")) {
            activity.addressList = JsonUtils.fromJsonListPath(response,
                    ShipAddressBean.class, "data");

            if (activity.addressList != null && activity.addressList.size() > 0) {
                activity.addressAdapter.setAddresses(activity.addressList);
                activity.addressListView.setAdapter(activity.addressAdapter);

                activity.emptyText.setVisibility(View.GONE);
                activity.emptyImage.setVisibility(View.GONE);
            } else {
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.emptyImage.setVisibility(View.VISIBLE);
            }
        } else {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
                // The token is captured before the retry thread starts; initAll below runs only
                // when accessToken is non-empty and differs from this captured value at the moment
                // of the check.
                String staleToken = activity.accessToken;
                activity.tokenThread = new Thread(new TokenRetryTask(this));
                activity.tokenThread.start();

                if (!"".equals(activity.accessToken)
                        && !String.valueOf(activity.accessToken).equals(staleToken)) {
                    activity.initAll();
                }
            } else
                ToastUtil.showNetworkError(activity.context);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.context);
    }
}
