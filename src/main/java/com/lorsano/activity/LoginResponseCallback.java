package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class LoginResponseCallback extends StringResponseCallback {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onResponse(Object obj, int i) {
        handleResponse((String) obj, i);
    }

    @Override
    public void handleResponse(String str, int i) {
        super.handleResponse(str, i);
        int start = str.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        String substring = str.substring(start, str.length());
        if (JsonUtils.getStringPath(substring, "rsp").equals("succ")) {
            String stringPath = JsonUtils.getStringPath(substring, "data", "status");
            String stringPath2 = JsonUtils.getStringPath(substring, "data", "message");
            if (stringPath.equals("true")) {
                activity.memberId = JsonUtils.getStringPath(substring, "data", "member_id");
                activity.accessToken = JsonUtils.getStringPath(substring, "data", "accesstoken");
                PreferenceStore.getInstance(activity.appContext).putString2("member_id", activity.memberId);
                PreferenceStore.getInstance(activity.appContext).putString2("accesstoken", activity.accessToken);
                PreferenceStore.getInstance(activity.appContext).putString2("uname", activity.userName);
                PreferenceStore.getInstance(activity.appContext).putString2("password", activity.password);
                PreferenceStore.getInstance(activity.appContext).putBoolean2("islogin", Boolean.valueOf(true));
                activity.syncCart();
                Intent intent = new Intent(activity, MainActivity.class);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            ToastUtil.showToast(activity.appContext, stringPath2, Toast.LENGTH_SHORT);
            return;
        }
        ToastUtil.showNetworkError(activity.appContext);
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        super.onError(call, exception, i);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
