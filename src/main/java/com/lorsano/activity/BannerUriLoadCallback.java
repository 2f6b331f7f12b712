/*
 * Handles the server reply for BannerUriActivity's content request. A "succ" reply with a
 * data.content string is rendered as HTML in the activity's WebView; other replies, missing
 * content and transport errors only reach the base class.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

class BannerUriLoadCallback extends StringResponseCallback {
    final BannerUriActivity activity;
    BannerUriLoadCallback(BannerUriActivity activity) {this.activity = activity;}

@Override public void onResponse(Object response, int id)
{
    handleResponse((String) response, id);
}

@Override public void handleResponse(String response, int id)
{
    super.handleResponse(response, id);
    String rsp = JsonUtils.getStringPath(response, "rsp");
    if (rsp != null && rsp.equals("succ"))
    {
        String userInfo = JsonUtils.getStringPath(response, "data", "content");
        if (userInfo != null)
        {
            // A null base URL and history URL render the markup as standalone HTML.
            activity.mWebView.loadDataWithBaseURL(null, userInfo, "text/html", "utf-8", null);
        }
    }
}
@Override public void onError(Call call, Exception e, int id) { super.onError(call, e, id); }
}
