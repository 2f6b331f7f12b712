/*
 * Handles the server's answer to a submitted consult reply. Success shows a short toast and
 * reloads the question list. An "accesstoken fail" error starts ConsultReplyTokenRetry on a worker
 * thread, which logs in again and resends replyText. Any other failure shows a network error.
 */
package com.lorsano.fragment;

import android.widget.Toast;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

class ConsultReplyCallback extends StringResponseCallback {

    final GoodsConsultFragment fragment;
    /**
     * Kept so that the token retry can resend exactly the same reply text.
     */
    final String replyText;

    ConsultReplyCallback(GoodsConsultFragment fragment, String replyText) {
        this.fragment = fragment;
        this.replyText = replyText;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            ToastUtil.showToast(fragment.getActivity(), "回复成功", Toast.LENGTH_SHORT);
            fragment.askAdapter.notifyDataSetChanged();
            fragment.loadAskList();
        } else {
            String error = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(error)) {
                // The new thread is stored in fragment.workerThread, replacing any earlier
                // reference held there.
                fragment.workerThread = new Thread(new ConsultReplyTokenRetry(ConsultReplyCallback.this));
                fragment.workerThread.start();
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
