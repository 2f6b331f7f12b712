/*
 * Handles the reply to a delete request for bean. On "succ" it shows a toast, dismisses the
 * loading dialog and finishes the detail screen. An "accesstoken fail" reply starts
 * OrderDetailDeleteRetryTask, which logs in and calls deleteOrder(bean) again. Any other reply,
 * and any transport error, shows a network-error toast and dismisses the dialog.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.bean.OrderBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

/**
 * 删除订单
 */
class OrderDetailDeleteCallback extends StringResponseCallback {

    final OrderDetailActivity activity;

    final OrderBean bean;

    OrderDetailDeleteCallback(OrderDetailActivity activity, OrderBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResponse(Object result, int id) {
        handleResponse((String) result, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Everything before the first '{' is dropped. A response with no '{' is handled like a
        // failed reply.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            DialogHelper.dismissLoadingDialog();
            return;
        }
        String jsonData = response.substring(start, response.length());
        // Only "rsp" equal to "succ" closes the screen; the value under data is not checked on
        // success.
        if (JsonUtils.getStringPath(jsonData, "rsp").equals("succ")) {
            ToastUtil.showToast(activity.appContext, "删除成功", Toast.LENGTH_SHORT);
            DialogHelper.dismissLoadingDialog();
            activity.finish();
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(jsonData, "data"))) {
            // bean is kept on this callback so the retry deletes the same order; the loading
            // dialog stays up during it.
            activity.workerThread = new Thread(new OrderDetailDeleteRetryTask(this));
            activity.workerThread.start();
        } else {
            ToastUtil.showNetworkError(activity.appContext);
            DialogHelper.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
        DialogHelper.dismissLoadingDialog();
    }


}
