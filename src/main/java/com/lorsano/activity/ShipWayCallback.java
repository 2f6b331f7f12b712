/*
 * Handles the ship method list for the confirm order screen. The first method becomes the
 * activity's shipWay, which checkout later passes on, and the order total is reloaded with it. An
 * expired token requests the methods again through ShipWayTokenRetryTask on a new thread. Other
 * failures and transport errors show a network error.
 */
package com.lorsano.activity;

import com.lorsano.bean.ShipWayBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 配送方式回调
 */
class ShipWayCallback extends StringResponseCallback {

    final ConfirmOrderActivity activity;

    ShipWayCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Everything before the first "{" is dropped; a body without "{" shows a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            // The methods are the "data" array itself, not a field nested inside it.
            List<ShipWayBean> shippingMethods = JsonUtils.fromJsonListPath(response, ShipWayBean.class, "data");
            // Only the first method is used. An empty or null list
            // leaves shipWay and the total unchanged.
            if (shippingMethods != null && !shippingMethods.isEmpty()) {
                activity.shipWay = shippingMethods.get(0);
                activity.loadCartFee();
            }
        } else {
            String err = JsonUtils.getStringPath(response, "data");
            // Each failed reply starts one retry thread, and that task reruns loadShipMethods only
            // if re-login leaves a non-empty token.
            if ("accesstoken fail".equals(err)) {
                activity.workerThread = new Thread(new ShipWayTokenRetryTask(this));
                activity.workerThread.start();
            } else {
                ToastUtil.showNetworkError(activity.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        // Transport failures leave shipWay and the shown total as they were.
        ToastUtil.showNetworkError(activity.appContext);
    }
}
