/*
 * Acts on the Alipay SDK's result, which arrives as a message whose what is 666 and whose obj is
 * the raw result string. A status of 9000 with a memo of "true" opens my orders and closes the
 * confirm-order, goods-detail and pay-select screens through ActivityStack. Any other result
 * finishes the pay screen, may move to my orders, and shows a toast saying either that the result
 * is being confirmed or that payment was cancelled.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorsano.application.ActivityStack;
import com.xiaozhuge.alipay.sdk.PayResult;

/**
 * 此类存在一个包可见
 */
class PaySelectHandler extends Handler {

    final PaySelectActivity activity;

    PaySelectHandler(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 666:

                // 解析支付宝返回的支付结果
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.getResultInfo();
                payResult.getResult();
                payResult.getSign();
                String resultStatus = payResult.getResultStatus();
                String payResultMemo = payResult.getPayResultMemo();
                payResult.getResultInfo();

                // 判断resultStatus 为9000则代表支付成功
                if (resultStatus.equals("9000") && payResultMemo.equals("true")) {
                    //支付成功之后跳转至我的订单
                    activity.startActivity(new Intent(activity.appContext, MyOrderActivity.class));
                    //移除确认订单页面
                    ActivityStack.getInstance().finishActivitiesByClass(ConfirmOrderActivity.class);
                    //移除商品详情页面
                    ActivityStack.getInstance().finishActivitiesByClass(GoodsDetailsAct.class);
                    //移除支付选择页面
                    ActivityStack.getInstance().finishActivitiesByClass(PaySelectActivity.class);
                } else {
                    // The pay screen is finished before any navigation, so on this branch the user
                    // leaves it whatever the status.
                    activity.finish();
                    // Flags equal to exactly 1 means FLAG_GRANT_READ_URI_PERMISSION alone, which
                    // is how checkout opens this screen. Such a launch still goes to my orders and
                    // drops the confirm-order and goods-detail screens, even though payment did
                    // not complete.
                    if (activity.intent.getFlags() == 1) {
                        activity.startActivity(new Intent(activity.appContext, MyOrderActivity.class));
                        ActivityStack.getInstance().finishActivitiesByClass(ConfirmOrderActivity.class);
                        ActivityStack.getInstance().finishActivitiesByClass(GoodsDetailsAct.class);
                    }
                    // "8000"代表支付结果还在确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(activity, "支付已取消...", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
