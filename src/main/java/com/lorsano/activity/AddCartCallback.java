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
        if (JsonUtils.getStringPath(substring, "rsp").equals("succ")) {
            if (JsonUtils.getStringPath(substring, "data", "status").equals("true")) {
                ToastUtil.showImageToast(details, R.mipmap.checkmark, "加入成功,在购物车等亲~", Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(details, JsonUtils.getStringPath(substring, "data", "message"), Toast.LENGTH_SHORT);
            }
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(substring, "data"))) {
            details.retryThread = new Thread(new AddCartTokenRetry(this));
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
