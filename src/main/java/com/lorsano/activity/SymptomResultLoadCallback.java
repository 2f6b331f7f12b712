/*
 * Handles the reply to the symptom results query after stripping text before the first '{'. A
 * "succ" reply with data.code "200" replaces results and articles from data.content.lists and
 * calls refreshList, while another code shows data.msg. Any other rsp value, and any transport
 * error, shows the network error toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.bean.SymptomArticleBean;
import com.lorsano.bean.SymptomResultBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class SymptomResultLoadCallback extends StringResponseCallback {
    final SymptomResultActivity activity;
    SymptomResultLoadCallback(SymptomResultActivity activity) {this.activity = activity;}

@Override
public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
}

@Override
public void handleResponse(String response, int id) {
    super.handleResponse(response, id);
    String json = null;
    // A null response skips the trimming and leaves json null, which is then passed on to logging
    // and parsing.
    if (response!=null)
    {
        int start = response.indexOf("{");
        if (start < 0)
        {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        json = response.substring(start, response.length());
    }
    Log2.logDebug(json);
    String rsp = JsonUtils.getStringPath(json, "rsp");
    if (rsp.equals("succ"))
    {
        String code = JsonUtils.getStringPath(json, "data", "code");
        if (code.equals("200"))
        {
            // Both lists are replaced rather than appended, so the screen shows only the latest
            // query's results.
            activity.results = JsonUtils.fromJsonListPath(json, SymptomResultBean.class, "data", "content", "lists", "list");
            activity.articles = JsonUtils.fromJsonListPath(json, SymptomArticleBean.class, "data", "content", "lists", "article");
            activity.refreshList();
        }
        else
        {
            String msg = JsonUtils.getStringPath(json, "data", "msg");
            ToastUtil.showToast(activity.appContext, msg, Toast.LENGTH_SHORT);
        }
    }
    else
    {
        ToastUtil.showNetworkError(activity.appContext);
    }
}

@Override
public void onError(Call call, Exception e, int id) { super.onError(call, e, id); ToastUtil.showNetworkError(activity.appContext); }
}
