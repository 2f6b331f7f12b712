/*
 * Main action button on the order detail screen; the branch is picked from status, then payStatus,
 * shipStatus and receivedStatus in that order. For "活动订单": unpaid opens PaySelectActivity with
 * order id, total and items; "未发货" only shows a toast; "未收货" asks for confirmation, then
 * confirmReceive runs through OrderDetailConfirmCallback; otherwise an uncommented order opens
 * CommentActivity. Any other status does nothing.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorsano.util.DialogHelper;
import com.lorsano.util.ToastUtil;

import java.io.Serializable;

class OrderDetailActionClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailActionClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (activity.status) {
            case "活动订单":
                if (activity.payStatus.equals("未支付")) {
                    Intent intent = new Intent(activity.appContext, PaySelectActivity.class);
                    // addFlags(0) leaves the Intent's flags unchanged.
                    intent.addFlags(0);
                    intent.putExtra("order_id", activity.orderBean.getOrder_id());
                    // total_amount comes from orderDetailBean, which OrderDetailLoadCallback
                    // fills; until that reply has arrived the field may not be set.
                    intent.putExtra("total_amount", activity.orderDetailBean.getTotal_amount());
                    intent.putExtra("goodsList", (Serializable) activity.orderBean.getItem());
                    activity.startActivity(intent);
                } else if ("未发货".equals(activity.shipStatus)) {
                    ToastUtil.showToast(activity.appContext, "操作成功，请耐心等待", Toast.LENGTH_SHORT);
                } else if (activity.receivedStatus.equals("未收货")) {
                    DialogHelper.showOkCancelDialog(activity, "亲，你确定宝贝已经在你手上了么？");
                    DialogHelper.loadingDialog.setOkListener(new OrderDetailConfirmCallback(this));
                } else {
                    if (!activity.isCommented) {
                        Intent intent = new Intent(activity.appContext, CommentActivity.class);
                        intent.putExtra("bean", activity.orderBean);
                        activity.startActivity(intent);
                    }
                }
                break;
            case "已完成":
                break;
            default:
                break;
        }
    }
}
