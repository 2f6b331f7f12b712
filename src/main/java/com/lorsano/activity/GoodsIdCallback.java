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
    public void onResponse(Object obj, int i) {
        handleResponse((String) obj, i);
    }

    @Override
    public void handleResponse(String str, int i) {
        super.handleResponse(str, i);
        DialogHelper.dismissLoadingDialog();
        String stringPath = JsonUtils.getStringPath(str, "rsp");
        Log2.logDebug(str);
        if (stringPath == null || !stringPath.equals("succ")) {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(str, "data"))) {
                details.retryThread = new Thread(new GoodsIdTokenRetry(this));
                details.retryThread.start();
            } else {
                ToastUtil.showNetworkError(details);
            }
        } else {
            String stringPath2 = JsonUtils.getStringPath(str, "data", "goods_id");
            details.parseGoodsDetail(str);
            Message obtainMessage = details.handler.obtainMessage();
            obtainMessage.what = details.maxBuyNum;
            obtainMessage.obj = stringPath2;
            details.handler.sendMessage(obtainMessage);
        }
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        super.onError(call, exception, i);
    }
}
