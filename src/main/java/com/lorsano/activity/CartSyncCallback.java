/*
 * Handles the server reply after uploading one local cart item once the user has logged in. A succ
 * reply deletes that item from the local cart store, and an access token failure starts a
 * background re-login task. Every other outcome, including a reply with no brace or a request
 * error, shows the network error toast.
 */
package com.lorsano.activity;

import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.cart.ShoppingCartDb;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class CartSyncCallback extends StringResponseCallback {
    final LoginActivity activity;
    /**
     * This is the local item this request uploaded. It is deleted only when the server reports
     * succ, so a failed upload leaves it stored.
     */
    final ShoppingGoodsBean bean;

    CartSyncCallback(LoginActivity loginActivity, ShoppingGoodsBean shoppingGoodsBean) {
        activity = loginActivity;
        bean = shoppingGoodsBean;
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
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        String json = response.substring(start, response.length());
        if (JsonUtils.getStringPath(json, "rsp").equals("succ")) {
            // Uploaded to the server cart, so drop the local copy.
            ShoppingCartDb.getInstance(activity.appContext).delete(bean);
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(json, "data"))) {
            activity.retryThread = new Thread(new LoginTokenRetryTask(this));
            activity.retryThread.start();
        } else {
            ToastUtil.showNetworkError(activity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
