/*
 * Handles the reply to one add-to-cart request from SymptomResultActivity. The clearing flag
 * separates two uses: a single add, which shows a success toast, and one item of a checkout batch.
 * In a batch, each success increments buyMode, and the last one opens ConfirmOrderActivity with
 * the collected shoppingGoods. An expired token resends the same request through
 * SymptomCartRetryTask; other failures show an error and close the loading dialog.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.bean.SymptomGoodsInfoBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import java.io.Serializable;

import okhttp3.Call;

class SymptomCartAddCallback extends StringResponseCallback {

    final SymptomResultActivity activity;
    /**
     * True when this request belongs to the checkout batch sent by SymptomClearingListCallback,
     * false for a single add from the product list.
     */
    final boolean clearing;
    final SymptomGoodsInfoBean bean;

    SymptomCartAddCallback(SymptomResultActivity activity, boolean clearing, SymptomGoodsInfoBean bean) {
        this.activity = activity;
        this.clearing = clearing;
        this.bean = bean;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Anything before the first '{' is dropped; a response without one shows a network error.
        int start = response.indexOf("{");
        if (start < 0)
        {
            ToastUtil.showNetworkError(activity.appContext);
            activity.dismissLoadingDialog();
            return;
        }
        String json = response.substring(start, response.length());
        String rsp = JsonUtils.getStringPath(json, "rsp");
        if (rsp.equals("succ"))
        {
            String cartstatus = JsonUtils.getStringPath(json, "data", "status");
            if (cartstatus.equals("true"))
            {
                if (clearing)
                {
                    // buyMode counts batch successes. With three goods, the third success makes it
                    // 3, equal to goods.size(), and only then is the dialog closed and checkout
                    // opened. A failed item takes the else branch and never increments it, so
                    // checkout is not reached.
                    activity.buyMode++;
                    if (activity.buyMode == activity.goods.size())
                    {
                        activity.dismissLoadingDialog();
                        Intent intent = new Intent(activity.appContext, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        // shoppingGoods is filled by SymptomClearingListCallback in the same loop
                        // that sends these add requests.
                        bundle.putSerializable("clearingList",(Serializable)activity.shoppingGoods);
                        intent.putExtras(bundle);
                        intent.putExtra("flag", "shoppingFragment");
                        activity.startActivity(intent);
                    }
                }
                else
                {
                    ToastUtil.showImageToast(activity.appContext, R.mipmap.checkmark, "加入成功,在购物车等亲~", Toast.LENGTH_LONG);
                    activity.dismissLoadingDialog();
                }
            }
            else
            {
                String shopMessage = JsonUtils.getStringPath(json, "data", "message");
                ToastUtil.showToast(activity.appContext,shopMessage, Toast.LENGTH_SHORT);
                activity.dismissLoadingDialog();
            }
        }
        else
        {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(json, "data"))) // acctoken失效
            {
                // The retry resends this same bean with the same clearing flag, and the loading
                // dialog is left open meanwhile.
                activity.workerThread = new Thread(new SymptomCartRetryTask(this));
                activity.workerThread.start();
            }
            else
            {
                ToastUtil.showNetworkError(activity.appContext);
                activity.dismissLoadingDialog();	// 网络错误 保护代码
            }
        }
    }

    @Override public void onError(Call call, Exception e, int id) { super.onError(call, e, id); ToastUtil.showNetworkError(activity.appContext); activity.dismissLoadingDialog(); }
}
