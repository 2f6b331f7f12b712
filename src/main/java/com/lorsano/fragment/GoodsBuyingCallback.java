/*
 * Checks whether the goods shown in GoodsDetailsFragment1 is inside a flash-sale window and, if
 * so, shows the sale label and puts the sale price into the new-price view. Errors, non-success
 * replies, a null bean and codes other than 200 leave the price views untouched.
 */
package com.lorsano.fragment;

import android.view.View;

import com.lorsano.bean.GoodsFragment1BuyingBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

class GoodsBuyingCallback extends StringResponseCallback {
    final GoodsDetailsFragment1 fragment;

    GoodsBuyingCallback(GoodsDetailsFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp != null
                && rsp.equals("succ")) {
            GoodsFragment1BuyingBean info = JsonUtils.fromJson(response, GoodsFragment1BuyingBean.class);
            if (null != info) {
                // Current time in whole seconds, so buy_start and buy_end are compared as Unix
                // seconds.
                long now_time = System.currentTimeMillis() / 1000;
                if (info.getData().getCode() != null && Integer.valueOf(info.getData().getCode()) == 200) {
                    // A missing start or end becomes 0. A missing end therefore gives a window
                    // that has already closed, because now is always past 0, while a missing start
                    // counts as already started.
                    String start_time = info.getData().getContent().getBuy_start() == null ? "0" : info.getData().getContent().getBuy_start();
                    String end_time = info.getData().getContent().getBuy_end() == null ? "0" : info.getData().getContent().getBuy_end();
                    long startTime = Long.valueOf(start_time);
                    long endTime = Long.valueOf(end_time);
                    // Both bounds are inclusive: with start 1000 and end 2000, a now of 2000 still
                    // shows the sale price, but 2001 does not.
                    if (now_time >= startTime && now_time <= endTime) {
                        fragment.mPriceQG.setVisibility(View.VISIBLE);
                        fragment.mPriceQG.setText("抢购价");
                        fragment.mPriceNew.setText(info.getData().getContent().getBuy_price());
                    }
                }
            }
        }
    }
}
