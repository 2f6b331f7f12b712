/*
 * Handles the reply to removing a favorite in GoodsDetailsFragment1. Success shows a
 * removed-from-favorites toast; a data value of accesstoken fail starts a thread that logs in
 * again and retries the removal; any other failure shows a network error toast. Transport errors
 * go only to the base callback.
 */
package com.lorsano.fragment;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class GoodsFavoriteCallback extends StringResponseCallback {
    final GoodsDetailsFragment1 fragment;

    GoodsFavoriteCallback(GoodsDetailsFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp != null
                && rsp.equals("succ")) {
            ToastUtil.showToast(fragment.getActivity(), "取消收藏成功", Toast.LENGTH_SHORT);
        } else {
            String data = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(data)) {
                // The thread is kept in fragment.refreshThread; each expired-token reply replaces
                // it with a new one.
                fragment.refreshThread = new Thread(new TokenRetryRunnable(this));
                fragment.refreshThread.start();
            } else {
                ToastUtil.showNetworkError(fragment.getActivity());
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
