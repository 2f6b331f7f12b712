/*
 * Handles the reply to a cancel request for bean. On "succ", an unpaid order is marked "已作废" and
 * the screen refreshed with initAll; a paid order goes on to deleteOrder(bean). Any other reply,
 * and any transport error, shows a network-error toast and dismisses the loading dialog.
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
 * 取消订单
 */
class OrderDetailCancelCallback extends StringResponseCallback {

    final OrderDetailActivity activity;

    final OrderBean bean;

    OrderDetailCancelCallback(OrderDetailActivity activity, OrderBean bean) {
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
        if (JsonUtils.getStringPath(jsonData, "rsp").equals("succ")) {
            // payStatus is read when the reply arrives. On the paid path the loading dialog is not
            // dismissed here; it stays up for the deleteOrder call.
            if (activity.payStatus.equals("未支付")) {
                ToastUtil.showToast(activity.appContext, "取消成功", Toast.LENGTH_SHORT);
                // Set before initAll so later clicks see "已作废": OrderDetailDeleteClickListener
                // then takes its default branch, which deletes the order instead of cancelling it.
                activity.status = "已作废";
                DialogHelper.dismissLoadingDialog();
                activity.initAll();
            } else {
                activity.deleteOrder(bean);
            }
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
