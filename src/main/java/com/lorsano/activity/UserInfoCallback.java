/*
 * Loads the member's name and picture for FeedbackHelpActivity. The reply is cut to its first "{".
 * With rsp "succ", data.uname and data.pic are stored on the activity. A failure whose data reads
 * "accesstoken fail" starts a worker thread that logs in again and calls fetchMemberInfo. Other
 * failures, a reply with no "{", and transport errors show the network error toast.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class UserInfoCallback extends StringResponseCallback {
    final FeedbackHelpActivity feedbackHelpActivity;

    UserInfoCallback(FeedbackHelpActivity feedbackHelpActivity) {
        this.feedbackHelpActivity = feedbackHelpActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        this.handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String json, int id) {
        super.handleResponse(json, id);
        // Only a non-null reply is trimmed; a null one goes on to logging and parsing unchanged.
        if (json != null) {
            int start = json.indexOf("{");
            if (start < 0) {
                ToastUtil.showNetworkError(feedbackHelpActivity.appContext);
                return;
            }
            json = json.substring(start, json.length());
        }
        Log2.logDebug(json);
        String responseStatus = JsonUtils.getStringPath(json, "rsp");
        if (responseStatus.equals("succ")) {
            // FeedbackCustomerServiceClickListener reads these two fields.
            feedbackHelpActivity.userName = JsonUtils.getStringPath(json, "data", "uname");
            // Until this reply succeeds, the fields keep their earlier values, and the chat
            // listener substitutes its fallbacks for any that are null.
            feedbackHelpActivity.picUrl = JsonUtils.getStringPath(json, "data", "pic");
        } else {
            // On failure data is read as one string; only the exact text "accesstoken fail" leads
            // to a retry.
            String errorMsg = JsonUtils.getStringPath(json, "data");
            if ("accesstoken fail".equals(errorMsg)) {
                // Token expired: log in again in the background and retry
                feedbackHelpActivity.workerThread = new Thread(new UserInfoTokenRefreshRunnable(this));
                // Each retry overwrites the activity's workerThread reference, and the runnable
                // reaches the activity through this callback.
                feedbackHelpActivity.workerThread.start();
            } else {
                ToastUtil.showNetworkError(feedbackHelpActivity.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(feedbackHelpActivity.appContext);
    }
}
