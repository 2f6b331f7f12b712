/*
 * Handles the account lookup that comes before a password login. A succ reply gives the account
 * name and its creation time. When both are non-empty they are stored, the typed password is
 * replaced by a token from CommonUtil.makeToken, and signIn is called. A non-succ reply shows a
 * username error toast, and a reply with no brace or a request error shows the network error
 * toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class UsernameCheckCallback extends StringResponseCallback {
    final LoginActivity activity;

    UsernameCheckCallback(LoginActivity loginActivity) {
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
            activity.savedSign = JsonUtils.getStringPath(json, "data", "createtime");
            activity.savedUserName = JsonUtils.getStringPath(json, "data", "account");
            // If either field is empty, nothing more happens and no message is shown.
            if (!activity.savedSign.isEmpty() && !activity.savedUserName.isEmpty()) {
                PreferenceStore.getInstance(activity.appContext).putString("createtime", activity.savedSign);
                PreferenceStore.getInstance(activity.appContext).putString("account", activity.savedUserName);
                // The password is sent as a token derived from the account and its creation time.
                activity.password = CommonUtil.makeToken(activity.password, activity.savedUserName, activity.savedSign);
                // Sign-in uses the typed userName, not the account name returned in this reply.
                activity.signIn(activity.userName, activity.password);
                return;
            }
            return;
        }
        ToastUtil.showToast(activity.appContext, "用户名错误", Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
