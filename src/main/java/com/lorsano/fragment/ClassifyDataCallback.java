/*
 * Passes a goods-list response to the classify fragment for parsing, then gives fragment.homeItems
 * to the goods adapter and refreshes it. A transport error only dismisses the loading dialog.
 */
package com.lorsano.fragment;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;

class ClassifyDataCallback extends StringResponseCallback {

    final ClassifyFragment fragment;

    ClassifyDataCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        fragment.parseGoodsList(response);
        // homeItems is read only after parseGoodsList has returned.
        fragment.goodsAdapter.setItems(fragment.homeItems);
        fragment.goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
    }

}
