/*
 * Handles the server's answer to a new consult question. Success shows a short toast, empties the
 * current list and reloads it. "accesstoken fail" starts ConsultSubmitTokenRetry on a worker
 * thread, which logs in again and resubmits. Other failures and transport errors show a network
 * error.
 */
package com.lorsano.fragment;

import android.widget.Toast;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

class ConsultSubmitCallback extends StringResponseCallback {

    final GoodsConsultFragment fragment;

    ConsultSubmitCallback(GoodsConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            ToastUtil.showToast(fragment.getActivity(), "提交成功", Toast.LENGTH_SHORT);
            // askList is cleared in place and the adapter notified before loadAskList fetches the
            // fresh list. The null check covers the case where nothing has been loaded into
            // askList yet.
            if (fragment.askList != null) {
                fragment.askList.clear();
                fragment.askAdapter.notifyDataSetChanged();
            }
            fragment.loadAskList();
        } else {
            String error = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(error)) {
                fragment.workerThread = new Thread(new ConsultSubmitTokenRetry(ConsultSubmitCallback.this));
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
