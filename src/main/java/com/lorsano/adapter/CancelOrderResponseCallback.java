/*
 * Handles the server reply to OrderAdapter.cancelOrder. The body is cut to start at its first "{"
 * and its "rsp" field is read. On "succ", an unpaid order is marked "已作废" locally and the listener
 * gets action 2, while any other order is passed on to deleteOrder, whose own callback then closes
 * the loading dialog. A body without "{", a non-"succ" reply or a transport error shows a network
 * error and dismisses the loading dialog.
 */
package com.lorsano.adapter;

import android.widget.Toast;

import com.lorsano.bean.OrderBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class CancelOrderResponseCallback extends StringResponseCallback {
    final OrderAdapter adapter;
    final OrderBean order;

    CancelOrderResponseCallback(OrderAdapter adapter, OrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The response object is cast to String, so a non-String value throws ClassCastException
        // here.
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(adapter.context);
            DialogHelper.dismissLoadingDialog();
            return;
        }
        // Text before the first brace is dropped, e.g. "xx{"rsp":"succ"}" becomes "{"rsp":"succ"}"
        // before parsing.
        response = response.substring(start, response.length());
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            if (order.getPay_status().equals("未支付")) {
                ToastUtil.showToast(adapter.context, "取消成功", Toast.LENGTH_SHORT);
                // The listener is called before the status changes to "已作废", so it still sees the
                // order's old status.
                adapter.listener.onAction(2,order);
                order.setStatus("已作废");
                adapter.notifyDataSetChanged();
                DialogHelper.dismissLoadingDialog();
            } else {
                // The loading dialog stays open here; it is dismissed by the delete request's
                // callback.
                adapter.deleteOrder(order);
            }
        } else {
            ToastUtil.showNetworkError(adapter.context);
            DialogHelper.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(adapter.context);
        DialogHelper.dismissLoadingDialog();
    }
}
