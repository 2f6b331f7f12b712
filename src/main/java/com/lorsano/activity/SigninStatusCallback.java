/*
 * Loads today's sign-in status for SigninActivity, after trimming text before the first brace. A
 * succ reply sets continuousDays from data.day and signedToday from data.signin, then calls
 * initAll. An access-token failure starts SigninStatusTokenRefreshRunnable on a new thread. A null
 * or brace-less body, any other failure and transport errors show a network-error toast.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class SigninStatusCallback extends StringResponseCallback {
    final SigninActivity activity;

    SigninStatusCallback(SigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        if (response == null || response.indexOf("{") < 0) {
            ToastUtil.showNetworkError(activity.context);
            return;
        }
        response = response.substring(response.indexOf("{"), response.length());
        Log2.logDebug(response);
        String result = JsonUtils.getStringPath(response, "rsp");
        if ("succ".equals(result)) {
            activity.continuousDays = JsonUtils.getIntPath(response, "data", "day");
            activity.signedToday = JsonUtils.getBooleanPath(response, "data", "signin");
            // Both fields are assigned before initAll runs, so it sees the values from this reply.
            activity.initAll();
        } else {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
                activity.tokenThread = new Thread(new SigninStatusTokenRefreshRunnable(this));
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
