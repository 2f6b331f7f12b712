/*
 * Handles the reply to a "buy now" request made from SymptomResultActivity for one product. It
 * strips any text before the first '{' and hides the loading dialog. On a "succ" reply with
 * data.status "true" it opens ConfirmOrderActivity with that product's details, while a false
 * status shows the server's message. An expired access token starts SymptomBuyNowRetryTask on a
 * new thread, which logs in again and repeats buyNow with the same bean.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lorsano.bean.SymptomGoodsInfoBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class SymptomBuyNowCallback extends StringResponseCallback {

    final SymptomResultActivity activity;
    final SymptomGoodsInfoBean bean;

    SymptomBuyNowCallback(SymptomResultActivity activity, SymptomGoodsInfoBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Without a '{' the network error is shown; anything before it is dropped.
        int start = response.indexOf("{");
        // The dialog is dismissed here as well because this path returns before the shared dismiss
        // further down.
        if (start < 0) { activity.dismissLoadingDialog(); ToastUtil.showNetworkError(activity.appContext); return; }
        String json = response.substring(start, response.length());
        Log2.logDebug(json);
        String rsp = JsonUtils.getStringPath(json, "rsp");
        // Dismissed once before branching, so each of the outcomes below leaves the dialog closed,
        // the token retry included.
        activity.dismissLoadingDialog();
        if (rsp.equals("succ"))
        {
            String cartstatus = JsonUtils.getStringPath(json, "data", "status");
            if (cartstatus.equals("true"))
            {
                // The single product goes as separate extras, unlike SymptomCartAddCallback, which
                // passes a serializable "clearingList" bundle with a "flag" extra.
                Intent intent = new Intent(activity.appContext, ConfirmOrderActivity.class);
                intent.putExtra("title",bean.getName());
                intent.putExtra("price",bean.getPrice());
                intent.putExtra("iid", bean.getGoods_id());
                intent.putExtra("sku_id", bean.getProduct_id());
                intent.putExtra("quantity", bean.getQuantity());
                intent.putExtra("default_img_url", bean.getThumb_image());
                intent.putExtra("repertory", bean.getStore());
                activity.startActivity(intent);
            }
            else
            {
                String shopMessage = JsonUtils.getStringPath(json, "data", "message");
                // The server's message is followed by a line asking the user to check cart
                // quantities.
                ToastUtil.showToast(activity.appContext,shopMessage+"\n请核对购物车商品数量",Toast.LENGTH_SHORT);
            }
        }
        else
        {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(json, "data"))) // acctoken失效
            {
                // The retry thread is stored in workerThread, replacing any thread reference held
                // there before.
                activity.workerThread = new Thread(new SymptomBuyNowRetryTask(this));
                activity.workerThread.start();
            }
            else
            {
                ToastUtil.showNetworkError(activity.appContext);	// 网络错误 保护代码
            }
        }
    }

    @Override public void onError(Call call, Exception e, int id) { super.onError(call, e, id); activity.dismissLoadingDialog(); ToastUtil.showNetworkError(activity.appContext); }
}
