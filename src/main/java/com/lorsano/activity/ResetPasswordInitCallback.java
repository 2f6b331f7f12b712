/*
 * First step of the password reset. It reads the "createtime" and "account" fields from a "succ"
 * reply into the activity's encryptSeed and encryptParams, saves both to PreferenceStore and then
 * calls resetPassword. Transport errors show the network-error toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ResetPasswordInitCallback extends StringResponseCallback {

    final ResetPasswordActivity activity;

    ResetPasswordInitCallback(ResetPasswordActivity activity) {
        this.activity = activity;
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
        response = response.substring(start, response.length());
        if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            activity.encryptSeed = JsonUtils.getStringPath(response, "data", "createtime");
            activity.encryptParams = JsonUtils.getStringPath(response, "data", "account");
            // Both values must be non-empty; otherwise nothing is stored, resetPassword is not
            // called and the user sees no message.
            if( !activity.encryptSeed.isEmpty() &&  !activity.encryptParams.isEmpty()){
                PreferenceStore.getInstance(activity.appContext).putString("createtime", activity.encryptSeed);
                PreferenceStore.getInstance(activity.appContext).putString("account", activity.encryptParams);
                activity.resetPassword();
            }
        } else {
            // A reply that is not "succ" shows a short toast with the fixed text here instead of
            // the shared network-error toast.
            ToastUtil.showToast(activity.appContext, "", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }

}
