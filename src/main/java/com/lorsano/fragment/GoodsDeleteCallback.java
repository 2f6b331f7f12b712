/*
 * Handles the server's answer to removing goods from the cart. After any text before the first '{'
 * is dropped, a "fail" reply either retries through GoodsDeleteTokenRetry or shows a network
 * error. Any other rsp counts as success: the goods are removed locally, and the empty views
 * appear once nothing is left.
 */
package com.lorsano.fragment;

import android.view.View;

import com.lorsano.bean.ShoppingGoodsBean;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

class GoodsDeleteCallback extends StringResponseCallback {

    final ShoppingFragment fragment;
    final ShoppingGoodsBean bean;

    GoodsDeleteCallback(ShoppingFragment fragment, ShoppingGoodsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // For a body such as ab{"rsp":"succ"}, start is 2 and json becomes {"rsp":"succ"}. A body
        // with no '{' gives -1 and a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(fragment.getActivity());
            return;
        }
        String json = response.substring(start, response.length());
        if (JsonUtils.getStringPath(json, "rsp").equals("fail")) {
            String error = JsonUtils.getStringPath(json, "data");
            if ("accesstoken fail".equals(error)) {
                fragment.refreshThread = new Thread(new GoodsDeleteTokenRetry(GoodsDeleteCallback.this));
                fragment.refreshThread.start();
            } else {
                ToastUtil.showNetworkError(fragment.getActivity());
            }
        } else {
            // A null bean stands for the whole cart, so the local list is cleared. Otherwise only
            // that bean is removed, matched by equals.
            if (bean == null)
                fragment.goodsList.clear();
            else
                fragment.goodsList.remove(bean);
            fragment.editAdapter.notifyDataSetChanged();
            // Only the empty views are switched here; clearingLayout is left as it is.
            if (fragment.editAdapter.getCount() == 0) {
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.emptyImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(fragment.getActivity());
    }
}
