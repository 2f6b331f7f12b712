package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ThirdPartyLoginCallback extends StringResponseCallback {
    final LoginActivity activity;
    final String openId;
    final String providerCode;
    final String providerOpenId;

    ThirdPartyLoginCallback(LoginActivity loginActivity, String str, String str2, String str3) {
        activity = loginActivity;
        openId = str;
        providerCode = str2;
        providerOpenId = str3;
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
            return;
        }
        String substring = str.substring(start, str.length());
        if (JsonUtils.getStringPath(substring, "rsp").equals("succ")) {
            String stringPath = JsonUtils.getStringPath(substring, "data", "status");
            String stringPath2 = JsonUtils.getStringPath(substring, "data", "message");
            if (stringPath.equals("true")) {
                String stringPath3 = JsonUtils.getStringPath(substring, "data", "member_id");
                String stringPath4 = JsonUtils.getStringPath(substring, "data", "accesstoken");
                PreferenceStore.getInstance(activity.appContext).putString2("member_id", stringPath3);
                PreferenceStore.getInstance(activity.appContext).putString2("accesstoken", stringPath4);
                PreferenceStore.getInstance(activity.appContext).putString2("openid", openId);
                PreferenceStore.getInstance(activity.appContext).putString2("provider_code", providerCode);
                PreferenceStore.getInstance(activity.appContext).putString2("provider_openid", providerOpenId);
                PreferenceStore.getInstance(activity.appContext).putBoolean2("islogin", Boolean.valueOf(true));
                ToastUtil.showToast(activity.appContext, stringPath2, Toast.LENGTH_SHORT);
                activity.syncCart();
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            ToastUtil.showToast(activity.appContext, stringPath2, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        super.onError(call, exception, i);
    }
}
