/*
 * Handles the server reply to an order creation request for PaySelectActivity. A successful reply
 * stores the new order id on the activity. An expired access token starts
 * AccessTokenRefreshRunnable on a new worker thread, which logs in again and calls createOrder.
 * Any other reply, and any transport error, dismisses the loading dialog, shows a network error
 * and closes the screen.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

/**
 * 此类存在一个包可见
 */
class OrderCreateCallback extends StringResponseCallback {

    final PaySelectActivity activity;

    OrderCreateCallback(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Drops any text before the first "{". A reply without "{" is handled like a failed
        // reply.
        int start = response.indexOf("{");
        if (start < 0) {
            activity.dismissLoadingDialog();
            ToastUtil.showNetworkError(activity);
            activity.finish();
            return;
        }
        response = response.substring(start, response.length());
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            //订单ID
            activity.orderId = JsonUtils.getStringPath(response, "data", "order_id");
            activity.dismissLoadingDialog();
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
            // The loading dialog is left showing on this branch while the token refresh and retry
            // run.
            activity.workerThread = new Thread(new AccessTokenRefreshRunnable(this));
            activity.workerThread.start();
        } else {
            activity.dismissLoadingDialog();
            ToastUtil.showNetworkError(activity);
            activity.finish();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        activity.dismissLoadingDialog();
        ToastUtil.showNetworkError(activity);
        activity.finish();
    }

}
