/*
 * Parses the server's reply to the forgot-password check sent from ForgetPasswordActivity. When
 * rsp is succ and data.status is true, it opens ResetPasswordActivity with the member id, the lost
 * token and the activity's mobile as uname. Any reply whose rsp is succ shows data.message, while
 * other replies and request errors show the network-error toast.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class CaptchaVerifyCallback extends StringResponseCallback {
    final ForgetPasswordActivity forgetPasswordActivity;

    CaptchaVerifyCallback(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The response arrives as Object and is cast to String, so all parsing happens in
        // handleResponse.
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
        // For "ok{\"rsp\":\"succ\"}" start is 2, and the substring keeps the text from the brace
        // to the end.
        json = json.substring(start, json.length());
        String responseStatus = JsonUtils.getStringPath(json, "rsp");
        if (responseStatus.equals("succ")) {
            String status = JsonUtils.getStringPath(json, "data", "status");
            String msg = JsonUtils.getStringPath(json, "data", "message");
            if (status.equals("true")) {
                String memberId = JsonUtils.getStringPath(json, "data", "member_id");
                String lostToken = JsonUtils.getStringPath(json, "data", "lost_token");
                Intent intent = new Intent(forgetPasswordActivity.appContext, ResetPasswordActivity.class);
                intent.putExtra("member_id", memberId);
                intent.putExtra("lost_token", lostToken);
                intent.putExtra("uname", forgetPasswordActivity.mobile);
                forgetPasswordActivity.startActivityForResult(intent, 1043);
            }
            // The message is shown for false statuses too, and for true ones only after the reset
            // screen has been started.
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
