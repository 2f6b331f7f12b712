package com.lorsano.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ConfirmOrderCallback extends StringResponseCallback {
    final GoodsDetailsAct details;

    ConfirmOrderCallback(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onResponse(Object obj, int i) {
        handleResponse((String) obj, i);
    }

    @Override
    public void handleResponse(String str, int i) {
        super.handleResponse(str, i);
        int start = str.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(details);
            return;
        }
        String substring = str.substring(start, str.length());
        Log2.logDebug(substring);
        if (JsonUtils.getStringPath(substring, "rsp").equals("succ")) {
            if (JsonUtils.getStringPath(substring, "data", "status").equals("true")) {
                Intent intent = new Intent(details, ConfirmOrderActivity.class);
                intent.putExtra("title", details.title);
                intent.putExtra("price", details.price);
                intent.putExtra("iid", details.goodsId);
                intent.putExtra("sku_id", details.skuId);
                intent.putExtra("default_img_url", details.coverUrl);
                intent.putExtra("repertory", details.stock);
                details.startActivity(intent);
                return;
            }
            ToastUtil.showToast(details.appContext, JsonUtils.getStringPath(substring, "data", "message") + "\n请核对购物车商品数量", Toast.LENGTH_SHORT);
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(substring, "data"))) {
            details.retryThread = new Thread(new ConfirmOrderTokenRetry(this));
            details.retryThread.start();
        } else {
            ToastUtil.showNetworkError(details);
        }
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        super.onError(call, exception, i);
        ToastUtil.showNetworkError(details);
    }
}
