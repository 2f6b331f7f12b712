/*
 * Fills ScoreGiftLogActivity's redemption-record list from the server reply. When rsp is succ the
 * reply is parsed into ScoreGiftLogBean and its data is appended to logList. The adapter and empty
 * state are then refreshed and item clicks are wired to GiftLogItemClickListener. Other replies
 * leave the list as it is, and errors get no handling beyond the base class.
 */
package com.lorsano.activity;

import com.lorsano.bean.ScoreGiftLogBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

/**
 * 积分兑换记录回调
 *
 */

class GiftLogCallback extends StringResponseCallback {
    final ScoreGiftLogActivity activity;

    GiftLogCallback(ScoreGiftLogActivity activity) {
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
            ScoreGiftLogBean bean = JsonUtils.fromJson(response, ScoreGiftLogBean.class);
            if (bean != null) {
                // Appends rather than replaces, so logList accumulates every successful reply this
                // activity receives.
                activity.logList.addAll(bean.getData());
            }

            activity.adapter.setData(activity.logList);
            activity.adapter.notifyDataSetChanged();
            activity.updateEmptyState();
            activity.lv.setOnItemClickListener(new GiftLogItemClickListener(this));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
