/*
 * Handles the reply to a password reset code request. After the reply is cut to its first "{", rsp
 * "succ" shows data.message as a toast. If data.status is also "true", it posts the activity's
 * countdownTask to the code button. Any other rsp, or a transport error, shows the network error
 * toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class CaptchaSendCallback extends StringResponseCallback {
    final ForgetPasswordActivity forgetPasswordActivity;

    CaptchaSendCallback(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        this.handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String json, int id) {
        super.handleResponse(json, id);
        // Text before the first "{" is dropped so the parser sees the JSON object. A reply
        // without "{" shows a network error.
        int start = json.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(forgetPasswordActivity.appContext);
            return;
        }
        json = json.substring(start, json.length());
        String responseStatus = JsonUtils.getStringPath(json, "rsp");
        if (responseStatus.equals("succ")) {
            String status = JsonUtils.getStringPath(json, "data", "status");
            if (status.equals("true")) {
                // The status must be exactly the string "true"; the task goes onto the button's UI
                // queue and runs right away.
                forgetPasswordActivity.getCodeButton.post(forgetPasswordActivity.countdownTask);
            }
            // The message is shown whether or not the status was "true".
            String msg = JsonUtils.getStringPath(json, "data", "message");
            ToastUtil.showToast(forgetPasswordActivity.appContext, msg, Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showNetworkError(forgetPasswordActivity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(forgetPasswordActivity.appContext);
    }
}
