/*
 * Handles the server's answer to adding a cart item to favourites. "succ" shows a short toast.
 * "accesstoken fail" starts FavoriteAddTokenRetry on fragment.refreshThread, which logs in again
 * and repeats the add for the same bean. Other replies and transport errors show a network error.
 */
package com.lorsano.fragment;

import android.widget.Toast;

import com.lorsano.bean.ShoppingGoodsBean;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

class FavoriteAddCallback extends StringResponseCallback {

    final ShoppingFragment fragment;
    /**
     * The item being added, kept so the retry can resend it.
     */
    final ShoppingGoodsBean bean;

    FavoriteAddCallback(ShoppingFragment fragment, ShoppingGoodsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // The body is parsed as it arrives, without the trimming to the first '{' that the other
        // cart callbacks do.
        if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            ToastUtil.showToast(fragment.getActivity(), "添加收藏成功", Toast.LENGTH_SHORT);
        } else {
            String error = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(error)) {
                fragment.refreshThread = new Thread(new FavoriteAddTokenRetry(FavoriteAddCallback.this));
                fragment.refreshThread.start();
            } else {
                ToastUtil.showNetworkError(fragment.getActivity());
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(fragment.getActivity());
    }
}
