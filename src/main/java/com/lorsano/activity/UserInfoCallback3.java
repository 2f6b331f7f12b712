package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class UserInfoCallback3 extends StringResponseCallback {
    final SigninActivity activity;

    UserInfoCallback3(SigninActivity activity) {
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
        if (s != null) {
            int start = s.indexOf("{");
            if (start < 0) {
                ToastUtil.showNetworkError(activity.context);
                return;
            }
            s = s.substring(start, s.length());
        }
        Log2.logDebug(s);
        String result = JsonUtils.getStringPath(s, "rsp");
        if (result.equals("succ")) {
            activity.userName = JsonUtils.getStringPath(s, "data", "uname");
            activity.headPicUrl = JsonUtils.getStringPath(s, "data", "pic");
            // point is read as an int and kept as text for display.
            activity.pointText = String.valueOf(JsonUtils.getIntPath(s, "data", "point"));
            activity.showUserInfo();
        } else {
            // An expired token starts a refresh thread that calls loadMemberInfo again. Other
            // failures show a network error.
            if ("accesstoken fail".equals(JsonUtils.getStringPath(s, "data"))) {
                activity.tokenThread = new Thread(new UserInfoTokenRefreshRunnable2(this));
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
