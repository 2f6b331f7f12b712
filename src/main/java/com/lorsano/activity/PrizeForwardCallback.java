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
    public void onResponse(Object arg0, int arg1) {
        handleResponse((String) arg0, arg1);
    }

    @Override
    public void handleResponse(String arg0, int arg1) {
        super.handleResponse(arg0, arg1);
        String rsp = JsonUtils.getStringPath(arg0, "rsp");
        // On success, tab titles and banners are drawn first. The refresh message then lets the
        // handler count news nodes and load tab 0. Failures and errors change nothing.
        if (rsp != null && rsp.equals("succ")) {
            PrizeForwardBean forwardBean = JsonUtils.fromJson(arg0, PrizeForwardBean.class);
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
    public void onError(Call arg0, Exception arg1, int arg2) {
        super.onError(arg0, arg1, arg2);
    }

}
