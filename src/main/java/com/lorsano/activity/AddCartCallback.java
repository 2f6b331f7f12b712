/*
 * Handles the server reply to an add-to-cart request from the goods detail screen. The reply is
 * read from its first brace onward. A succ reply with status true shows a success image toast, and
 * a succ reply with any other status shows the server message. An access token failure starts a
 * background re-login that calls addToCart again, and every other outcome shows the network error
 * toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class AddCartCallback extends StringResponseCallback {
    final GoodsDetailsAct details;

    AddCartCallback(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Any text before the first brace is dropped; for "ok{...}" start is 2. A reply with no
        // brace at all counts as a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(details);
            return;
        }
        String json = response.substring(start, response.length());
        if (JsonUtils.getStringPath(json, "rsp").equals("succ")) {
            if (JsonUtils.getStringPath(json, "data", "status").equals("true")) {
                ToastUtil.showImageToast(details, R.mipmap.checkmark, "加入成功,在购物车等亲~", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(details, JsonUtils.getStringPath(json, "data", "message"), Toast.LENGTH_SHORT);
            }
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(json, "data"))) {
            details.retryThread = new Thread(new AddCartTokenRetry(this));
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
