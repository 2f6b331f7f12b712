/*
 * Handles the reply that lists the symptoms of one category. It must carry rsp "succ" and
 * data.code "200". The lists under data.content.lists then become the activity's symptoms, and
 * markChosenSymptoms is called. A null parse, another rsp, or a transport error shows the network
 * error toast. Any other code shows data.msg.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.bean.SymptomBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class SymptomListCallback extends StringResponseCallback {
    final FindSymptomActivity findSymptomActivity;

    SymptomListCallback(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        this.handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String json, int id) {
        super.handleResponse(json, id);
        if (json != null) {
            int start = json.indexOf("{");
            // Unlike the other callbacks, a reply with no "{" is not rejected here; it reaches the
            // parser unchanged.
            if (start >= 0) {
                json = json.substring(start, json.length());
            }
        }
        Log2.logDebug(json);
        String responseStatus = JsonUtils.getStringPath(json, "rsp");
        // Calling equals on the literal sends a null status to the error branch instead of
        // throwing.
        if ("succ".equals(responseStatus)) {
            String statusCode = JsonUtils.getStringPath(json, "data", "code");
            if (statusCode.equals("200")) {
                findSymptomActivity.symptoms = JsonUtils.fromJsonListPath(json,
                        SymptomBean.class, "data", "content", "lists");
                if (findSymptomActivity.symptoms != null) {
                    // symptoms is replaced before markChosenSymptoms is called, so that call sees
                    // the new list.
                    findSymptomActivity.markChosenSymptoms();
                } else {
                    ToastUtil.showNetworkError(findSymptomActivity.appContext);
                }
            } else {
                String errorMsg = JsonUtils.getStringPath(json, "data", "msg");
                ToastUtil.showToast(findSymptomActivity.appContext, errorMsg, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.showNetworkError(findSymptomActivity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(findSymptomActivity.appContext);
    }
}
