/*
 * Loads the member's name, avatar URL and point balance for SigninActivity and then calls
 * showUserInfo. Text before the first brace is trimmed when the body is non-null. An access-token
 * failure starts SigninUserInfoTokenRetry, which logs in again and repeats loadMemberInfo; other
 * failures show a network-error toast.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class SigninUserInfoCallback extends StringResponseCallback {
    final SigninActivity activity;

    SigninUserInfoCallback(SigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        if (response != null) {
            int start = response.indexOf("{");
            if (start < 0) {
                ToastUtil.showNetworkError(activity.context);
                return;
            }
            response = response.substring(start, response.length());
        }
        Log2.logDebug(response);
        String result = JsonUtils.getStringPath(response, "rsp");
        if (result.equals("succ")) {
            activity.userName = JsonUtils.getStringPath(response, "data", "uname");
            activity.headPicUrl = JsonUtils.getStringPath(response, "data", "pic");
            // The point is read as an int and turned into text, so the activity gets a string such
            // as 120 rather than a number.
            activity.pointText = String.valueOf(JsonUtils.getIntPath(response, "data", "point"));
            // All three fields are set before showUserInfo runs.
            activity.showUserInfo();
        } else {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
                activity.tokenThread = new Thread(new SigninUserInfoTokenRetry(this));
                activity.tokenThread.start();

            } else {
                ToastUtil.showNetworkError(activity.context);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);

        ToastUtil.showNetworkError(activity.context);
    }
}
