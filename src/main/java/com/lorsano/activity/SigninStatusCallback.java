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
    public void onResponse(Object o, int i) {
        handleResponse((String) o, i);
    }

    @Override
    public void handleResponse(String s, int i) {
        super.handleResponse(s, i);
        // The text before the first "{" is dropped so the rest parses as JSON.
        if (s == null || s.indexOf("{") < 0) {
            ToastUtil.showNetworkError(activity.context);
            return;
        }
        s = s.substring(s.indexOf("{"), s.length());
        Log2.logDebug(s);
        String result = JsonUtils.getStringPath(s, "rsp");
        if ("succ".equals(result)) {
            // day and signin from data set continuousDays and signedToday before initAll runs.
            activity.continuousDays = JsonUtils.getIntPath(s, "data", "day");
            activity.signedToday = JsonUtils.getBooleanPath(s, "data", "signin");
            activity.initAll();
        } else {
            // An expired token starts SigninStatusTokenRefreshRunnable. Any other failure shows a
            // network error.
            if ("accesstoken fail".equals(JsonUtils.getStringPath(s, "data"))) {
                activity.tokenThread = new Thread(new SigninStatusTokenRefreshRunnable(this));
                activity.tokenThread.start();
            } else {
                ToastUtil.showNetworkError(activity.context);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        super.onError(call, e, i);

        ToastUtil.showNetworkError(activity.context);
    }
}
