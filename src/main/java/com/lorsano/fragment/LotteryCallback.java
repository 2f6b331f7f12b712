/*
 * Handles the lottery token reply for HomeFragment. A success reply with code 200 and a token
 * opens the lottery web page with the token appended as a query parameter. An expired access token
 * starts a thread that logs in again and requests the token anew. Every other outcome shows a
 * network error toast.
 */
package com.lorsano.fragment;

import android.content.Intent;

import com.lorsano.activity.LuckAwardActivity;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class LotteryCallback extends StringResponseCallback {
    final HomeFragment fragment;

    LotteryCallback(HomeFragment fragment) {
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
        if (rsp.equals("succ")) {
            // code and token are read from the data object as strings; code must parse as an
            // integer to be compared with 200.
            String code = JsonUtils.getStringPath(response, "data", "code");//200
            String token = JsonUtils.getStringPath(response, "data", "token");
            // A success reply missing either field, or carrying another code, falls through to the
            // error toast.
            if (token != null && code != null && 200 == Integer.valueOf(code)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("https://www.shop.example/lottery.html?").append("token=").append(token);
                String uri = stringBuffer.toString();
                Intent intent = new Intent(fragment.getActivity(), LuckAwardActivity.class);
                intent.putExtra("uri", uri);
                fragment.startActivity(intent);
            } else {
                ToastUtil.showNetworkError(fragment.getActivity());
            }
        } else {
            String data = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(data)) {
                // The thread is stored in fragment.workerThread, replacing any earlier one.
                fragment.workerThread = new Thread(new LotteryTokenRunnable(this));
                fragment.workerThread.start();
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
