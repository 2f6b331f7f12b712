/*
 * Handles the reply to a password reset code request. After text before the first brace is
 * stripped, a "succ" reply calls the activity's signIn when its data status is "true", and shows
 * the server message in every "succ" case. Other replies and transport errors show the
 * network-error toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ResetPasswordCodeCallback extends StringResponseCallback {

    final ResetPasswordActivity activity;

    ResetPasswordCodeCallback(ResetPasswordActivity activity) {
        this.activity = activity;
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
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        response = response.substring(start, response.length());
        if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            String code = JsonUtils.getStringPath(response, "data", "status");
            String tmpMsg = JsonUtils.getStringPath(response, "data", "message");
            // The message toast follows signIn and is shown whether or not the status was "true".
            if (code.equals("true")) {
                activity.signIn();
            }
            ToastUtil.showToast(activity.appContext, tmpMsg, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showNetworkError(activity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }

}
