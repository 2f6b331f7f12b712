/*
 * Loads the cart into the shopping fragment. After text before the first '{' is trimmed, a "succ"
 * reply replaces goodsList with data.object.goods, gives that list to both the cart and edit
 * adapters, and switches between the empty views and clearingLayout. "accesstoken fail" starts
 * ShoppingGoodsTokenRetry to log in again and reload. Other replies and transport errors show a
 * network error.
 */
package com.lorsano.fragment;

import android.view.View;

import com.lorsano.bean.ShoppingGoodsBean;

import java.util.ArrayList;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

class ShoppingGoodsCallback extends StringResponseCallback {

    final ShoppingFragment fragment;

    ShoppingGoodsCallback(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Drops anything before the first '{'. A response without one is reported as a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(fragment.getActivity());
            return;
        }
        String json = response.substring(start, response.length());
        Log2.logDebug(json);
        if (JsonUtils.getStringPath(json, "rsp").equals("succ")) {
            // The old list is emptied in place and both adapters are notified before the reference
            // is replaced, so neither shows old rows in between.
            if (fragment.goodsList != null) {
                fragment.goodsList.clear();
                fragment.cartAdapter.notifyDataSetChanged();
                fragment.editAdapter.notifyDataSetChanged();
            }
            fragment.goodsList = JsonUtils.fromJsonListPath(json, ShoppingGoodsBean.class, "data", "object", "goods");
            if (fragment.goodsList != null && fragment.goodsList.size() > 0) {
                fragment.emptyText.setVisibility(View.GONE);
                fragment.emptyImage.setVisibility(View.GONE);
                fragment.clearingLayout.setVisibility(View.VISIBLE);
                fragment.updateTotal();
            } else {
                // A null or empty parse result becomes a new empty list. After a "succ" reply
                // goodsList is therefore never null, so later item clicks and deletes have a list
                // to work on.
                fragment.goodsList = new ArrayList<ShoppingGoodsBean>();
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.emptyImage.setVisibility(View.VISIBLE);
                fragment.clearingLayout.setVisibility(View.GONE);
            }
            // Both adapters are handed the same list reference.
            fragment.cartAdapter.setGoodsList(fragment.goodsList);
            fragment.editAdapter.setGoodsList(fragment.goodsList);
            fragment.editAdapter.notifyDataSetChanged();
            fragment.cartAdapter.notifyDataSetChanged();
        } else {
            String error = JsonUtils.getStringPath(json, "data");
            if ("accesstoken fail".equals(error)) {
                fragment.refreshThread = new Thread(new ShoppingGoodsTokenRetry(ShoppingGoodsCallback.this));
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
