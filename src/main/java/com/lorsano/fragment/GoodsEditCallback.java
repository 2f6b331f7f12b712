/*
 * Handles the server's answer to updating a cart item. Success clears the item's edited flag.
 * "accesstoken fail" starts GoodsEditTokenRetry on fragment.refreshThread. Other replies and
 * transport errors show a network error.
 */
package com.lorsano.fragment;

import com.lorsano.bean.ShoppingGoodsBean;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

class GoodsEditCallback extends StringResponseCallback {

    final ShoppingFragment fragment;
    final ShoppingGoodsBean bean;

    GoodsEditCallback(ShoppingFragment fragment, ShoppingGoodsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Drops anything before the first '{'. A response without one shows a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(fragment.getActivity());
            return;
        }
        String json = response.substring(start, response.length());
        if (JsonUtils.getStringPath(json, "rsp").equals("succ")) {
            // Clearing the flag marks this item as sent, so a later token retry does not resend
            // it.
            bean.setEditde(false);
        } else {
            // On failure the flag stays set, and GoodsEditTokenRetry uses that flag to pick which
            // items to resend.
            String error = JsonUtils.getStringPath(json, "data");
            if ("accesstoken fail".equals(error)) {
                fragment.refreshThread = new Thread(new GoodsEditTokenRetry(GoodsEditCallback.this));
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
