/*
 * Loads the gift product detail for ScoreGiftDetails and shows or hides its selling-point text.
 * The loading dialog is dismissed first on every reply and also on errors. On a succ reply the
 * whole body goes to setProductInfo, and after that the brief field decides whether the
 * selling-point views are visible.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

/**
 * 接口返回回调，获取兑换商品详情
 *
 */
class ProductInfoCallback extends StringResponseCallback {
    final ScoreGiftDetails details;

    ProductInfoCallback(ScoreGiftDetails details) {
        this.details = details;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        DialogHelper.dismissLoadingDialog();

        String result = JsonUtils.getStringPath(response, "rsp");

        // A non-succ reply only gets the dialog dismissal above and leaves the view as it was.
        if (result.equals("succ")) {
            details.setProductInfo(response);

            if (details.brief != null) {
                details.tvMaidian.setVisibility(View.VISIBLE);
                details.tvjianjie.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                // The brief is shown after a fixed selling-point label; when brief is null, both
                // the label view and the intro view are hidden.
                sb.append("产品卖点:").append(details.brief);
                details.tvMaidian.setText(sb.toString());
            } else {
                details.tvMaidian.setVisibility(View.GONE);
                details.tvjianjie.setVisibility(View.GONE);
            }
            DialogHelper.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
    }
}
