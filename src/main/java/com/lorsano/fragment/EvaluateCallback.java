/*
 * Handles the goods evaluation request for GoodsEvaluateFragment. A success reply refreshes the
 * header, list and empty state, loads random goods into the fragment's grid and scrolls to the
 * top; another reply only updates the empty state. A network error still loads random goods,
 * resets the list selection and shows a network error toast.
 */
package com.lorsano.fragment;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ShopApi;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class EvaluateCallback extends StringResponseCallback{
    final GoodsEvaluateFragment fragment;

    EvaluateCallback(GoodsEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        // Random goods are loaded on error as well as on success, so the recommendation grid is
        // filled whether or not comments arrive.
        ShopApi.loadRandomGoods(fragment.getActivity(), fragment.myGv);
        fragment.mLv.setSelection(0);
        DialogHelper.dismissLoadingDialog();
        ToastUtil.showNetworkError(fragment.getActivity());
    }

    /**
     * The order matters: comments are parsed into evaluates before the header and the adapter read
     * them. Every response closes the loading dialog.
     */
    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            fragment.parseComments(response);
            fragment.updateHeader();
            DialogHelper.dismissLoadingDialog();
            // The adapter is handed the list that parseComments just filled; notifyDataSetChanged
            // must follow setBeans for the list view to redraw.
            fragment.adapter.setBeans(fragment.evaluates);
            fragment.adapter.notifyDataSetChanged();
            fragment.updateEmptyState();
            ShopApi.loadRandomGoods(fragment.getActivity(), fragment.myGv);
            fragment.mScroll.smoothScrollTo(0, 0);
        } else {
            DialogHelper.dismissLoadingDialog();
            fragment.updateEmptyState();
        }
    }
}
