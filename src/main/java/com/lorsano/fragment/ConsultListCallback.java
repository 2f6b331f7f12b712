/*
 * Loads the consult question list into the fragment's expandable adapter. On a "succ" reply it
 * takes data.list, and if that list is non-empty it shows it, expands every group and attaches the
 * item listener. The empty-state view is updated either way, and any other rsp value changes
 * nothing but the dialog.
 */
package com.lorsano.fragment;

import com.lorsano.bean.GoodsEvaAsk;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;

class ConsultListCallback extends StringResponseCallback {

    final GoodsConsultFragment fragment;

    ConsultListCallback(GoodsConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        // Every reply dismisses the loading dialog here; onError does so for transport failures.
        DialogHelper.dismissLoadingDialog();
        if ("succ".equals(rsp)) {
            fragment.askList = JsonUtils.fromJsonListPath(response, GoodsEvaAsk.class, "data", "list");
            // A null or empty list leaves the adapter showing its previous groups, although
            // askList itself has already been replaced.
            if (fragment.askList != null && fragment.askList.size() > 0) {
                fragment.askAdapter.setGroups(fragment.askList);
                fragment.askAdapter.notifyDataSetChanged();
                fragment.expandAllGroups();
                fragment.setAskItemListener();
            }
            fragment.updateEmptyVisibility();
        }
    }

    @Override
    public void onError(Call call, Exception e ,int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
    }
}
