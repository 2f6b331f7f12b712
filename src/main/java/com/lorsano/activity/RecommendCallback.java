/*
 * Handles the server reply to the recommend screen's user-info request. It trims any text before
 * the first brace, checks the "rsp" field, and passes the name, picture and code fields to the
 * activity for display. When the data field reads "accesstoken fail", it starts a
 * RecommendTokenTask thread that logs in again; other failures show the shared network-error
 * toast.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class RecommendCallback extends StringResponseCallback {

    final RecommendActivity activity;

    RecommendCallback(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        // Delegates to handleResponse; the cast assumes the base callback delivers a String.
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Text before the first "{" is dropped so the parser sees a JSON object; a reply with no
        // brace counts as a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            String name = JsonUtils.getStringPath(response, "data", "uname");
            String avatar = JsonUtils.getStringPath(response, "data", "pic");
            String qrcode = JsonUtils.getStringPath(response, "data", "sex");
            String invitation = JsonUtils.getStringPath(response, "data", "referrals_code");
            String percent = JsonUtils.getStringPath(response, "data", "levelname");
            // User info is shown only when the referrals_code field came back non-null.
            if (invitation != null) {
                activity.showUserInfo(name, avatar, qrcode, percent, invitation);
            }
        } else {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
                activity.workerThread = new Thread(new RecommendTokenTask(this));
                activity.workerThread.start();
            } else {
                ToastUtil.showNetworkError(activity.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }

}
