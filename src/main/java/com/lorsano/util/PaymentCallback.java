/*
 * Handles the server reply to a payment request sent by ShopApi.createPayment, reading its rsp
 * field. On success it shows a toast, opens the order list and closes the confirm, details and
 * pay-select screens. When data reports an expired token, it starts TokenRefreshTask on a new
 * thread, which logs in again and resends the payment using the order number, amount and payment
 * id this object keeps. Any other reply shows a network-error toast.
 */
package com.lorsano.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lorsano.activity.ConfirmOrderActivity;
import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.activity.MyOrderActivity;
import com.lorsano.activity.PaySelectActivity;
import com.lorsano.application.ActivityStack;
import com.lorsano.callback.StringResponseCallback;

import okhttp3.Call;

final class PaymentCallback extends StringResponseCallback {
    final Context context;
    final String orderSn;
    final String money;
    final String paymentTid;

    PaymentCallback(final Context context, final String orderSn, final String money, final String paymentTid) {
        this.context = context;
        this.orderSn = orderSn;
        this.money = money;
        this.paymentTid = paymentTid;
    }

    @Override
    public void onResponse(final Object data, final int stateCode) {
        // The raw response body arrives as Object and is cast to String, so a non-string payload
        // throws ClassCastException here.
        handleResponse((String) data, stateCode);
    }

    @Override
    public void handleResponse(final String json, final int statusCode) {
        super.handleResponse(json, statusCode);
        final String triggered = JsonUtils.getStringPath(json, "rsp");
        Log2.logDebug(json);
        if("succ".equals(triggered)){
            ToastUtil.showToast(context, "支付已完成", Toast.LENGTH_LONG);
            context.startActivity(new Intent(context, MyOrderActivity.class));
            ActivityStack.getInstance().finishActivitiesByClass(ConfirmOrderActivity.class);
       	  	ActivityStack.getInstance().finishActivitiesByClass(GoodsDetailsAct.class);
       	  	ActivityStack.getInstance().finishActivitiesByClass(PaySelectActivity.class);
        }else{
        	// Only this exact data value triggers the retry; any other failure text goes to the
        	// generic error toast.
        	if (("accesstoken fail").equals(JsonUtils.getStringPath(json, "data"))) {
        		// 令牌失效：重新登录后再次发起支付
        		new Thread(new TokenRefreshTask(this)).start();
            } else {
                ToastUtil.showNetworkError(context);
            }
        }
    }

    @Override
    public void onError(final Call call, final Exception e, final int stateCode) {
        super.onError(call, e, stateCode);
    }
}
