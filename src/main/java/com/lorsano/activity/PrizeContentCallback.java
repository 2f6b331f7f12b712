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
    public void onResponse(Object arg0, int arg1) {
        handleResponse((String) arg0, arg1);
    }

    @Override
    public void handleResponse(String arg0, int arg1) {
        super.handleResponse(arg0, arg1);
        String rsp = JsonUtils.getStringPath(arg0, "rsp");
        // Only "succ" goes further. Other replies and errors leave the page unchanged.
        if (rsp != null && rsp.equals("succ")) {
            activity.contentBean = JsonUtils.fromJson(arg0, PrizeContentWbBean.class);
            // The bean is posted even when parsing gave null; PrizeContentHandler skips a null
            // bean.
            Message msg = activity.handler.obtainMessage();
            msg.what = activity.shareMessageWhat;
            msg.obj = activity.contentBean;
            activity.handler.sendMessage(msg);
            if (activity.contentBean != null) {
                // Only a non-null bean is rendered. Its content is loaded as UTF-8 HTML with no
                // base URL.
                String content = activity.contentBean.getData().getContent();
                activity.mWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onError(Call arg0, Exception arg1, int arg2) {
        super.onError(arg0, arg1, arg2);
    }

}
