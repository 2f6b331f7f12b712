/*
 * Handles the server reply to a login through a third-party account. On a succ reply with status
 * true it stores the member id, access token, the three provider identifiers and a logged-in flag.
 * It then syncs the local cart and finishes the login screen with RESULT_OK. Any succ reply also
 * shows the server message, while a reply with no brace, a non-succ reply or a request error shows
 * nothing.
 */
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
    /**
     * These three values come from the constructor and are saved unchanged on success, under
     * openid, provider_code and provider_openid.
     */
    final String openId;
    final String providerCode;
    final String providerOpenId;

    ThirdPartyLoginCallback(LoginActivity loginActivity, String openId, String providerCode, String providerOpenId) {
        activity = loginActivity;
        this.openId = openId;
        this.providerCode = providerCode;
        this.providerOpenId = providerOpenId;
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
            return;
        }
        String json = response.substring(start, response.length());
        if (JsonUtils.getStringPath(json, "rsp").equals("succ")) {
            String status = JsonUtils.getStringPath(json, "data", "status");
            String msg = JsonUtils.getStringPath(json, "data", "message");
            // Here the member id and token stay in local variables and are not copied onto the
            // activity, unlike in LoginResponseCallback.
            if (status.equals("true")) {
                String memberId = JsonUtils.getStringPath(json, "data", "member_id");
                String accessToken = JsonUtils.getStringPath(json, "data", "accesstoken");
                PreferenceStore.getInstance(activity.appContext).putString("member_id", memberId);
                PreferenceStore.getInstance(activity.appContext).putString("accesstoken", accessToken);
                PreferenceStore.getInstance(activity.appContext).putString("openid", openId);
                PreferenceStore.getInstance(activity.appContext).putString("provider_code", providerCode);
                PreferenceStore.getInstance(activity.appContext).putString("provider_openid", providerOpenId);
                PreferenceStore.getInstance(activity.appContext).putBoolean("islogin", true);
                ToastUtil.showToast(activity.appContext, msg, Toast.LENGTH_SHORT);
                activity.syncCart();
                // An empty intent is returned, whereas LoginResponseCallback returns one aimed at
                // MainActivity.
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            ToastUtil.showToast(activity.appContext, msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
