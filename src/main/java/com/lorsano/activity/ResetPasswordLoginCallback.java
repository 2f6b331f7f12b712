/*
 * Handles the login reply after a password reset, in the same way as RegisterLoginCallback. A
 * "succ" reply with data status "true" stores the member id, access token, the activity's phone
 * and password, and a logged-in flag in PreferenceStore, then finishes the screen with RESULT_OK.
 * A "succ" reply with another status leaves the screen open without a message; other replies and
 * transport errors show the network-error toast.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ResetPasswordLoginCallback extends StringResponseCallback {

    final ResetPasswordActivity activity;

    ResetPasswordLoginCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // The reply may carry text before the JSON object, so parsing starts at the first "{"; a
        // reply with no brace counts as a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        response = response.substring(start, response.length());
        if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            if (JsonUtils.getStringPath(response, "data", "status").equals("true")) {
                String member_id = JsonUtils.getStringPath(response, "data", "member_id");
                String access_token = JsonUtils.getStringPath(response, "data", "accesstoken");
                // Each write goes through PreferenceStore.getInstance; RecommendTokenTask later
                // reads the "accesstoken" key written here.
                PreferenceStore.getInstance(activity.appContext).putString("member_id", member_id);
                PreferenceStore.getInstance(activity.appContext).putString("accesstoken", access_token);
                PreferenceStore.getInstance(activity.appContext).putString("uname", activity.phone);
                PreferenceStore.getInstance(activity.appContext).putString("password", activity.password);
                PreferenceStore.getInstance(activity.appContext).putBoolean("islogin", true);
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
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
