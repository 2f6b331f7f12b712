/*
 * Handles the reply that lists symptom categories. The reply is cut to its first "{". It must
 * carry rsp "succ" and data.code "200". The lists under data.content.lists then become the
 * activity's symptomCats, and showCategories is called. A null parse, another rsp, a reply with no
 * "{", or a transport error shows the network error toast. Any other code shows data.msg.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.bean.SymptomCatBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class SymptomCatCallback extends StringResponseCallback {
    final FindSymptomActivity findSymptomActivity;

    SymptomCatCallback(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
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
                ToastUtil.showNetworkError(findSymptomActivity.appContext);
                return;
            }
            // Everything from the first brace is kept, so "abc{...}" becomes "{...}" and text
            // before it is dropped.
            json = json.substring(start, json.length());
        }
        Log2.logDebug(json);
        String responseStatus = JsonUtils.getStringPath(json, "rsp");
        if (responseStatus.equals("succ")) {
            String statusCode = JsonUtils.getStringPath(json, "data", "code");
            if (statusCode.equals("200")) {
                findSymptomActivity.symptomCats = JsonUtils.fromJsonListPath(json,
                        SymptomCatBean.class, "data", "content", "lists");
                if (findSymptomActivity.symptomCats != null) {
                    // The field is assigned first, so showCategories, called next, is handed
                    // nothing directly and works from the activity's state.
                    findSymptomActivity.showCategories();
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
