/*
 * Handles the reply to saving a new address. A "succ" reply carries data.status and data.message:
 * status "true" closes the screen, any other status shows message as a toast. An "accesstoken
 * fail" reply starts NewAddressTokenRetryTask to log in and resubmit through initAll; any other
 * reply, and any transport error, dismisses the loading dialog and shows a network-error toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class NewAddressSaveCallback extends StringResponseCallback {

    final NewAddressActivity activity;

    NewAddressSaveCallback(NewAddressActivity activity) {
        this.activity = activity;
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
            activity.dismissLoadingDialog();
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        String jsonData = response.substring(start, response.length());
        if (JsonUtils.getStringPath(jsonData, "rsp").equals("succ")) {
            String status = JsonUtils.getStringPath(jsonData, "data", "status");
            String message = JsonUtils.getStringPath(jsonData, "data", "message");
            // status is compared as the string "true"; a value such as "false" counts as a
            // rejection and the server's message is shown instead.
            if (status.equals("true")) {
                activity.dismissLoadingDialog();
                activity.finish();
            } else {
                activity.dismissLoadingDialog();
                ToastUtil.showToast(activity.appContext, message, Toast.LENGTH_SHORT);
            }
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(jsonData, "data"))) {
            // The loading dialog stays up while the worker thread logs in and resubmits.
            activity.workerThread = new Thread(new NewAddressTokenRetryTask(this));
            activity.workerThread.start();
        } else {
            activity.dismissLoadingDialog();
            ToastUtil.showNetworkError(activity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        activity.dismissLoadingDialog();
        ToastUtil.showNetworkError(activity.appContext);
    }
}
