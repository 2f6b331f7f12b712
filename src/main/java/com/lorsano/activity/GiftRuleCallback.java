/*
 * Shows the points-gift rules page: on a succ reply, the data string of ScoreGiftRuleBean is
 * loaded into the activity's WebView as HTML.
 */
package com.lorsano.activity;

import com.lorsano.bean.ScoreGiftRuleBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

/**
 * 积分礼品规则回调
 *
 */

class GiftRuleCallback extends StringResponseCallback {
    final ScoreGiftRuleActivity activity;

    GiftRuleCallback(ScoreGiftRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String result = JsonUtils.getStringPath(response, "rsp");
        if (result != null && result.equals("succ")) {
            ScoreGiftRuleBean bean = JsonUtils.fromJson(response, ScoreGiftRuleBean.class);
            if (bean != null) {
                String content = bean.getData();
                // With a null base URL and UTF-8 text/html the string is rendered as markup; a
                // non-succ reply, a null bean or a network error leaves the WebView untouched.
                activity.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
