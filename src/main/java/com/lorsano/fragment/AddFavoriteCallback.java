/*
 * Handles the server reply to an add-favorite request made from the goods details fragment. A
 * reply whose rsp field is succ shows a success toast. An access-token failure starts a token
 * refresh on a background thread, and any other failure shows the network-error toast.
 */
package com.lorsano.fragment;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class AddFavoriteCallback extends StringResponseCallback{
    final GoodsDetailsFragment1 fragment;

    AddFavoriteCallback(GoodsDetailsFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
       public void handleResponse(String strResponse, int id) {
        super.handleResponse(strResponse, id);
        if (JsonUtils.getStringPath(strResponse, "rsp").equals("succ")) {
            ToastUtil.showToast(fragment.getActivity(), "添加收藏成功", Toast.LENGTH_SHORT);
           } else {
            String error_msg = JsonUtils.getStringPath(strResponse, "data");
            // Only this exact data value starts a TokenRefreshRunnable, which is handed this
            // callback; the thread is stored in the fragment's refreshThread field, replacing any
            // earlier reference.
            if ("accesstoken fail".equals(error_msg)) {
                fragment.refreshThread = new Thread(new TokenRefreshRunnable(this));
                fragment.refreshThread.start();
            } else {
                ToastUtil.showNetworkError(fragment.getActivity());
            }
        }
    }

    @Override
       public void onError(Call call, Exception e, int id) {
        // A transport failure, where no reply arrives at all, gets a poor-network toast instead of
        // the network-error toast used for unsuccessful replies.
        super.onError(call, e, id);
        ToastUtil.showToast(fragment.getActivity(), "当前网络状态不佳，请稍后再试",
                Toast.LENGTH_SHORT);
    }
}
