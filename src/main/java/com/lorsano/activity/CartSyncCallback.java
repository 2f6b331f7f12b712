package com.lorsano.activity;

import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.cart.ShoppingCartDb;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class CartSyncCallback extends StringResponseCallback {
    final LoginActivity activity;
    final ShoppingGoodsBean bean;

    CartSyncCallback(LoginActivity loginActivity, ShoppingGoodsBean shoppingGoodsBean) {
        activity = loginActivity;
        bean = shoppingGoodsBean;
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
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        String substring = str.substring(start, str.length());
        if (JsonUtils.getStringPath(substring, "rsp").equals("succ")) {
            // Uploaded to the server cart, so drop the local copy.
            ShoppingCartDb.getInstance(activity.appContext).delete2(bean);
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(substring, "data"))) {
            activity.retryThread = new Thread(new LoginTokenRetryTask(this));
            activity.retryThread.start();
        } else {
            ToastUtil.showNetworkError(activity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        super.onError(call, exception, i);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
