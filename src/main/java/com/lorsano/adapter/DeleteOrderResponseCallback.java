/*
 * Handles the reply to OrderAdapter.deleteOrder. The body is cut to begin at its first "{" and
 * "rsp" is read. On "succ" it shows a toast, gives the listener action 3, redraws the list and
 * closes the loading dialog. This callback does not remove the order from the adapter's list, so
 * the redraw shows whatever the listener leaves in it. If "data" equals "accesstoken fail",
 * RetryDeleteOrderTask re-logs in on a new thread and resends; other failures show a network
 * error.
 */
package com.lorsano.adapter;

import android.widget.Toast;

import com.lorsano.bean.OrderBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class DeleteOrderResponseCallback extends StringResponseCallback {
    final OrderAdapter adapter;
    final OrderBean order;

    DeleteOrderResponseCallback(OrderAdapter adapter, OrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onResponse(Object response, int id) {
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
        response = response.substring(start, response.length());
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            ToastUtil.showToast(adapter.context, "删除成功", Toast.LENGTH_SHORT);
            adapter.listener.onAction(3,order);
            adapter.notifyDataSetChanged();
            DialogHelper.dismissLoadingDialog();
        } else {
            String data = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(data)) {
                // The loading dialog is left showing while the retry thread logs in; the resent
                // request's callback dismisses it.
                Thread thread = new Thread(new RetryDeleteOrderTask(this));
                thread.start();
            } else {
                ToastUtil.showNetworkError(adapter.context);
                DialogHelper.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(adapter.context);
        DialogHelper.dismissLoadingDialog();
    }
}
