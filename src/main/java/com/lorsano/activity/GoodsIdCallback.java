/*
 * Handles the goods detail reply and dismisses the loading dialog first. On success it hands the
 * reply to parseGoodsDetail and posts the goods id to the activity's handler. On failure it starts
 * a background re-login when the token was rejected, and otherwise shows the network error toast.
 */
package com.lorsano.activity;

import android.os.Message;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class GoodsIdCallback extends StringResponseCallback {
    final GoodsDetailsAct details;

    GoodsIdCallback(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        DialogHelper.dismissLoadingDialog();
        String rsp = JsonUtils.getStringPath(response, "rsp");
        Log2.logDebug(response);
        // A missing rsp counts as failure. Unlike the other callbacks, the whole reply is parsed
        // without cutting it at the first brace.
        if (rsp == null || !rsp.equals("succ")) {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
                details.retryThread = new Thread(new GoodsIdTokenRetry(this));
                details.retryThread.start();
            } else {
                ToastUtil.showNetworkError(details);
            }
        } else {
            String goodsId = JsonUtils.getStringPath(response, "data", "goods_id");
            details.parseGoodsDetail(response);
            // The goods id travels as msg.obj with what set to goodsIdMessage, so the handler
            // receives it on its own thread.
            Message msg = details.handler.obtainMessage();
            msg.what = details.goodsIdMessage;
            msg.obj = goodsId;
            details.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        super.onError(call, exception, id);
    }
}
