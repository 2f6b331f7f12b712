/*
 * Handles each page of the evaluation list. On success it advances pageNo, ends the list's loading
 * state and hides rl. It then lets the activity parse the page with getBeans and refreshes the
 * adapter. On failure it only closes the loading dialog.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

/**
 * 评价列表回调
 */
class EvaListCallback extends StringResponseCallback {

    private final EvaActivity activity;

    EvaListCallback(EvaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(String responseStr, int id) {
        super.handleResponse(responseStr, id);
        String rsp = JsonUtils.getStringPath(responseStr, "rsp");
        if (rsp.equals("succ")) {
            activity.pageNo++;
            activity.mlListView.finishLoading();
            activity.rl.setVisibility(View.GONE);
            activity.getBeans(responseStr);
            DialogHelper.dismissLoadingDialog();
            // The adapter is handed activity.beans after getBeans has parsed this response.
            activity.adapter.setBeans(activity.beans);
            activity.adapter.notifyDataSetChanged();
        } else {
            // A refused reply leaves the list's loading state and rl as they are; only the dialog
            // closes.
            DialogHelper.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        // The loading dialog is closed on a network error, as on any reply.
        DialogHelper.dismissLoadingDialog();
        activity.mlListView.finishLoading();
        activity.rl.setVisibility(View.GONE);
    }
}
