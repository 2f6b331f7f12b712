/*
 * Handles the reply to a feedback submission. After the reply is cut to its first "{", rsp "succ"
 * shows a success toast and clears the content and phone fields. A reply with no "{", any other
 * rsp, or a transport error shows the network error toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class FeedbackSubmitCallback extends StringResponseCallback {
    final FeedbackActivity feedbackActivity;

    FeedbackSubmitCallback(FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        this.handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String json, int id) {
        super.handleResponse(json, id);
        int start = json.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(feedbackActivity.appContext);
            return;
        }
        json = json.substring(start, json.length());
        String responseStatus = JsonUtils.getStringPath(json, "rsp");
        if (responseStatus.equals("succ")) {
            ToastUtil.showToast(feedbackActivity.appContext, "提交成功", Toast.LENGTH_SHORT);
            // The inputs are cleared only on success, so a failed submission keeps the user's text
            // for another try.
            feedbackActivity.contentEdit.setText("");
            feedbackActivity.phoneEdit.setText("");
        } else {
            ToastUtil.showNetworkError(feedbackActivity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(feedbackActivity.appContext);
    }

}
