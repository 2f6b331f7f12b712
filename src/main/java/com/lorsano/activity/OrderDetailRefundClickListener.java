/*
 * Refund button: when reshipRefundStatus is "正常" and payStatus is "已支付", opens RefundsActivity for
 * a result with request code 1040, passing the OrderBean as "bean". A reshipRefundStatus other
 * than "正常" only shows a toast. An order that is "正常" but unpaid gets no response at all.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorsano.util.ToastUtil;

class OrderDetailRefundClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailRefundClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.reshipRefundStatus.equals("正常") && activity.payStatus.equals("已支付")) {
            Intent intent = new Intent(activity.appContext, RefundsActivity.class);
            intent.putExtra("bean", activity.orderBean);
            activity.startActivityForResult(intent, 1040);
        } else if (!activity.reshipRefundStatus.equals("正常")) {
            ToastUtil.showToast(activity.appContext, "客服已经在跟进，请耐心等待", Toast.LENGTH_SHORT);
        }
    }
}
