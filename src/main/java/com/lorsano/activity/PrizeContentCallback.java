/*
 * Handles the article detail reply for PrizeContenActivity. On a "succ" reply it parses a
 * PrizeContentWbBean into the activity, posts it to the activity's handler so that
 * PrizeContentHandler can record the article id and title, and renders the article's HTML content
 * in the web view. Other replies and errors leave the screen unchanged.
 */
package com.lorsano.activity;

import android.os.Message;

import com.lorsano.bean.PrizeContentWbBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

/**
 * 此类存在一个包可见
 */
class PrizeContentCallback extends StringResponseCallback {

    final PrizeContenActivity activity;

    PrizeContentCallback(PrizeContenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp != null && rsp.equals("succ")) {
            activity.contentBean = JsonUtils.fromJson(response, PrizeContentWbBean.class);
            // The message is sent even when parsing returns null; in that case the handler stores
            // null.
            Message msg = activity.handler.obtainMessage();
            msg.what = activity.shareMessageWhat;
            msg.obj = activity.contentBean;
            activity.handler.sendMessage(msg);
            if (activity.contentBean != null) {
                String content = activity.contentBean.getData().getContent();
                activity.mWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

}
