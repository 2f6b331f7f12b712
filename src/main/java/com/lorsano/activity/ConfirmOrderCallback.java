/*
 * Handles the server check that runs before a quick purchase from the goods detail screen. The
 * reply is read from its first brace and logged. A succ reply with status true opens the order
 * confirmation screen with the goods fields, and a succ reply with any other status shows the
 * server message. An access token failure starts a background re-login that calls fastBuy again,
 * and anything else shows the network error toast.
 */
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
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(details);
            return;
        }
        String json = response.substring(start, response.length());
        Log2.logDebug(json);
        if (JsonUtils.getStringPath(json, "rsp").equals("succ")) {
            if (JsonUtils.getStringPath(json, "data", "status").equals("true")) {
                // The extras copy title, price, goods id, SKU id, cover URL and stock from the
                // detail screen as they stand when the reply arrives.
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
            // The server message is followed by a second line asking the user to check cart
            // quantities.
            ToastUtil.showToast(details.appContext, JsonUtils.getStringPath(json, "data", "message") + "\n请核对购物车商品数量", Toast.LENGTH_SHORT);
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(json, "data"))) {
            details.retryThread = new Thread(new ConfirmOrderTokenRetry(this));
            details.retryThread.start();
        } else {
            ToastUtil.showNetworkError(details);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(details);
    }
}
