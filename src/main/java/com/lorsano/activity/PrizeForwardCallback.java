/*
 * Handles the first reply for the prize forward screen. A "succ" reply is parsed into a
 * PrizeForwardBean, which fills the tab titles and banners at once and is then posted to
 * PrizeForwardHandler, which resets to the first tab and starts loading its news. A null parse
 * result, a non-"succ" reply or a transport error leaves the screen as it was.
 */
package com.lorsano.activity;

import android.os.Message;

import com.lorsano.bean.PrizeForwardBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

/**
 * 此类存在一个包可见
 */
class PrizeForwardCallback extends StringResponseCallback{

    final PrizeForwardActivity activity;

    PrizeForwardCallback(PrizeForwardActivity activity) {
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
            PrizeForwardBean forwardBean = JsonUtils.fromJson(response, PrizeForwardBean.class);
            if (forwardBean != null) {
                activity.showTabTitles(forwardBean);
                activity.showBanners(forwardBean);
                Message msg = activity.handler.obtainMessage();
                msg.what = activity.refreshMessageWhat;
                msg.obj = forwardBean;
                activity.handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

}
