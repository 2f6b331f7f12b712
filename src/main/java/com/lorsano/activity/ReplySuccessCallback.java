/*
 * Handles the response to posting a reply on the consult screen. On success it shows a toast,
 * resets paging to page 0, disables the footer, empties the list and reloads it from the start.
 * Refused replies and network errors show nothing.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

/**
 * 回复成功回调
 */
class ReplySuccessCallback extends StringResponseCallback {

    private final ConsultActivity activity;

    ReplySuccessCallback(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            ToastUtil.showToast(activity, "回复成功", Toast.LENGTH_SHORT);
            activity.pageNo = 0;
            activity.footerEnabled = false;
            // Clearing first matters because EvaluationListCallback appends each loaded page to
            // groupList.
            activity.groupList.clear();
            activity.evaAdapter.notifyDataSetChanged();
            activity.loadAskList();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
