/*
 * Handles the reply to a refund application. On success it sets RESULT_OK with an intent aimed at
 * OrderDetailActivity and closes RefundsActivity. An expired token starts a RefundSubmitTokenTask
 * thread that resubmits, and any other failure is reported as a repeated application.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class RefundSubmitCallback extends StringResponseCallback {

    final RefundsActivity activity;

    RefundSubmitCallback(RefundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Text before the first "{" is cut off so JSON parsing starts at the object; a reply with
        // no "{" shows a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            ToastUtil.showToast(activity.appContext, "", Toast.LENGTH_SHORT);

            Intent intent = new Intent(activity.appContext, OrderDetailActivity.class);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
                activity.workerThread = new Thread(new RefundSubmitTokenTask(this));
                activity.workerThread.start();
            } else {
                // Every failed reply except an expired token gets this repeat-application message,
                // whatever the server's data says.
                ToastUtil.showToast(activity.appContext, "一个订单不能重复申请", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }

}
