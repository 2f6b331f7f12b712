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
    public void onResponse(Object arg0, int arg1) {
        handleResponse((String) arg0, arg1);
    }

    @Override
    public void handleResponse(String arg0, int arg1) {
        super.handleResponse(arg0, arg1);
        // Drops any text before the first "{". A reply without "{" is handled like a failed
        // reply.
        int start = arg0.indexOf("{");
        if (start < 0) {
            activity.dismissLoadingDialog();
            ToastUtil.showNetworkError(activity);
            activity.finish();
            return;
        }
        arg0 = arg0.substring(start, arg0.length());
        String rsp = JsonUtils.getStringPath(arg0, "rsp");
        if (rsp.equals("succ")) {
            //订单ID
            activity.orderId = JsonUtils.getStringPath(arg0, "data", "order_id");
            // The returned order_id is stored for the later payment calls.
            activity.dismissLoadingDialog();
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(arg0, "data"))) {
            activity.workerThread = new Thread(new AccessTokenRefreshRunnable(this));
            activity.workerThread.start();
        } else {
            activity.dismissLoadingDialog();
            ToastUtil.showNetworkError(activity);
            activity.finish();
        }
    }

    @Override
    public void onError(Call arg0, Exception arg1, int arg2) {
        super.onError(arg0, arg1, arg2);
        // Like a failed reply, a network error closes the screen.
        activity.dismissLoadingDialog();
        ToastUtil.showNetworkError(activity);
        activity.finish();
    }

}
