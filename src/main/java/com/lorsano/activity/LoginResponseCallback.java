/*
 * Handles the reply to a username and password login. On a succ reply with status true it stores
 * the member id, access token, user name, password and a logged-in flag in the preference store.
 * It then syncs the local cart and finishes the login screen with RESULT_OK. Every succ reply then
 * shows the server message as a toast, while other replies and request errors show the network
 * error toast.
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

class LoginResponseCallback extends StringResponseCallback {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity loginActivity) {
        activity = loginActivity;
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
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        String json = response.substring(start, response.length());
        if (JsonUtils.getStringPath(json, "rsp").equals("succ")) {
            String status = JsonUtils.getStringPath(json, "data", "status");
            String msg = JsonUtils.getStringPath(json, "data", "message");
            if (status.equals("true")) {
                // The member id and token are kept on the activity as well as in preferences; the
                // "accesstoken" key written below is the one the retry tasks read.
                activity.memberId = JsonUtils.getStringPath(json, "data", "member_id");
                activity.accessToken = JsonUtils.getStringPath(json, "data", "accesstoken");
                PreferenceStore.getInstance(activity.appContext).putString("member_id", activity.memberId);
                PreferenceStore.getInstance(activity.appContext).putString("accesstoken", activity.accessToken);
                PreferenceStore.getInstance(activity.appContext).putString("uname", activity.userName);
                // If UsernameCheckCallback ran first, activity.password holds the derived token
                // rather than the typed text.
                PreferenceStore.getInstance(activity.appContext).putString("password", activity.password);
                PreferenceStore.getInstance(activity.appContext).putBoolean("islogin", true);
                // The cart sync starts only after the new token is set on the activity and saved
                // in preferences.
                activity.syncCart();
                Intent intent = new Intent(activity, MainActivity.class);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            ToastUtil.showToast(activity.appContext, msg, Toast.LENGTH_SHORT);
            return;
        }
        ToastUtil.showNetworkError(activity.appContext);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
