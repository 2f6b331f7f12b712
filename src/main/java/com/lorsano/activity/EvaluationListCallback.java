/*
 * Handles each page of the consult list. On success it advances pageNo, resets the list's load
 * state, hides rl and sends the total count through the activity's handler. It then appends the
 * page's questions to groupList and redraws the list with every group expanded and reply listeners
 * attached. A refused reply only closes the dialog; a network error also resets the list state and
 * hides rl.
 */
package com.lorsano.activity;

import android.os.Message;
import android.view.View;

import com.lorsano.bean.GoodsEvaAsk;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

/**
 * 咨询列表回调
 */
class EvaluationListCallback extends StringResponseCallback {

    private final ConsultActivity activity;

    EvaluationListCallback(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(String responseStr, int id) {
        super.handleResponse(responseStr, id);
        String rsp = JsonUtils.getStringPath(responseStr, "rsp");
        if (rsp.equals("succ")) {
            // The loading dialog is closed on every reply and in onError.
            DialogHelper.dismissLoadingDialog();
            activity.pageNo++;
            activity.mlListView.resetLoadState();
            activity.rl.setVisibility(View.GONE);
            int totalCount = JsonUtils.getIntPath(responseStr, "data", "count_num");

            // The count goes through the handler rather than being set directly, and
            // ConsultHandler stores it in totalCount.
            Message message = activity.handler.obtainMessage();
            message.what = activity.totalCountMessage;
            message.obj = totalCount;
            activity.handler.sendMessage(message);

            activity.askList = JsonUtils.fromJsonListPath(responseStr, GoodsEvaAsk.class, "data", "list");
            if (activity.askList != null) {
                // Each page is appended to groupList. ReplySuccessCallback clears the list and
                // resets pageNo to 0 before reloading.
                activity.groupList.addAll(activity.askList);
                activity.evaAdapter.setGroups(activity.groupList);
                activity.evaAdapter.notifyDataSetChanged();
                activity.expandAllGroups();
                activity.setReplyListener();
            }
        } else {
            DialogHelper.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
        activity.mlListView.resetLoadState();
        activity.rl.setVisibility(View.GONE);
    }
}
