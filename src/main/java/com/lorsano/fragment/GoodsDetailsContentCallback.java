/*
 * Loads the goods description HTML from data.goods_context into the detail fragment's WebView and
 * dismisses the loading dialog. On a transport error it dismisses the dialog and fills myGv with
 * random goods instead.
 */
package com.lorsano.fragment;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ShopApi;

class GoodsDetailsContentCallback extends StringResponseCallback {

    final GoodsDetailsFragment fragment;

    GoodsDetailsContentCallback(GoodsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String content = JsonUtils.getStringPath(response, "data", "goods_context");
        // Nothing is loaded when the field is absent or the view is null, but the dialog is still
        // dismissed below.
        if (content != null) {
            if (fragment.mWebiew != null) {
                // With a null base URL the page loads as about:blank, so relative links in the
                // HTML have no base to resolve against.
                fragment.mWebiew.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }
        DialogHelper.dismissLoadingDialog();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
        ShopApi.loadRandomGoods(fragment.getActivity(), fragment.myGv);
    }
}
