/*
 * Handles the gift list reply for the score gift screen. A "succ" reply is parsed into a
 * RedemptionBean, whose items are appended to the activity's list and shown in the grid, with a
 * click listener bound to that bean. A "succ" reply without data loads a placeholder image into
 * null_Data instead; other replies and errors leave the screen unchanged.
 */
package com.lorsano.activity;

import com.lorsano.bean.RedemptionBean;
import com.lorsano.application.GlobalApplication;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

 class ScoreGiftListCallback extends StringResponseCallback {

    final ScoreGiftActivity activity;

    ScoreGiftListCallback(ScoreGiftActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String str = JsonUtils.getStringPath(response, "rsp");

        if(str != null && str.equals("succ")){
            RedemptionBean bean = JsonUtils.fromJson(response, RedemptionBean.class);

            if (bean != null && bean.getData() != null) {
                // addAll appends, so a second successful load adds to the existing items rather
                // than replacing them.
                activity.redemptionList.addAll(bean.getData());
                activity.adapter.setData(activity.redemptionList);
                activity.adapter.notifyDataSetChanged();
                activity.gridview.setOnItemClickListener(new ScoreGiftItemClickListener(this, bean));
            }
            else {
                GlobalApplication.getInstance().getImageLoader().displayImage("http://www.shop.example/public/app/activity/statics/images/app/tip.jpg", activity.null_Data);
            }
        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
