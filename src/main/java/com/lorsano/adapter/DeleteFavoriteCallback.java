/*
 * Handles the server reply to a favourite-delete request. It cuts any prefix before the JSON,
 * checks the "rsp" field, and on success removes the goods from the adapter's list, refreshes the
 * list and tells the delete listener. A token failure starts DeleteFavoriteRetryTask on a new
 * thread and leaves the loading dialog showing; every other failure, and any transport error,
 * dismisses the dialog and shows a network error.
 */
package com.lorsano.adapter;

import android.util.Log;
import android.widget.Toast;

import com.lorsano.bean.CollectGoodsBaen;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class DeleteFavoriteCallback extends StringResponseCallback {

    final CollectGoodsAdapter adapter;
    final CollectGoodsBaen goods;

    DeleteFavoriteCallback(CollectGoodsAdapter adapter, CollectGoodsBaen goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Drops everything before the first "{". A response without one shows a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            DialogHelper.dismissLoadingDialog();
            ToastUtil.showNetworkError(adapter.context);
            return;
        }
        // For example, a reply of "abc{\"rsp\":\"succ\"}" is read as "{\"rsp\":\"succ\"}".
        String jsonTemp = response.substring(start, response.length());
        Log.i("Mark", jsonTemp);

        if (JsonUtils.getStringPath(jsonTemp, "rsp").equals("fail")) {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(jsonTemp, "data"))) {
                // Auto-login runs on a background thread, and the loading dialog stays up until
                // the retried request's callback dismisses it.
                new Thread(new DeleteFavoriteRetryTask(this)).start();
            } else {
                DialogHelper.dismissLoadingDialog();
                ToastUtil.showNetworkError(adapter.context);
            }
        } else {
            DialogHelper.dismissLoadingDialog();
            ToastUtil.showToast(adapter.context, "删除成功", Toast.LENGTH_SHORT);
            // Removal uses the same object that was sent in the request, so it still works if the
            // list positions have shifted since the tap.
            adapter.goods.remove(goods);
            adapter.notifyDataSetChanged();

            if (adapter.deleteListener != null) {
                adapter.deleteListener.onDeleted();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
        ToastUtil.showNetworkError(adapter.context);
    }
}
