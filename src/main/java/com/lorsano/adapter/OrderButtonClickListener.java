/*
 * Handles okView taps by repeating getView's status tests so the action matches the shown label.
 * An unpaid active order opens PaySelectActivity with its id, amount and goods, and a paid
 * unshipped one gets only a toast. A shipped but unreceived order gets a confirm dialog wired to
 * ConfirmReceiptCallback, and a received order opens CommentActivity unless it is already
 * commented. "已完成" and any other status do nothing; a null status throws from the string switch.
 */
package com.lorsano.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorsano.activity.CommentActivity;
import com.lorsano.activity.PaySelectActivity;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.ToastUtil;

import java.io.Serializable;

class OrderButtonClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;

    OrderButtonClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (adapter.orders.get(position).getStatus()) {
            case "已完成":
                break;
            case "活动订单":
                if (adapter.orders.get(position).getPay_status().equals("未支付")) {
                    Intent intent = new Intent(adapter.context, PaySelectActivity.class);
                    intent.addFlags(0);
                    intent.putExtra("order_id", adapter.orders.get(position).getOrder_id());
                    intent.putExtra("total_amount", adapter.orders.get(position).getAmount());
                    // The goods list must be Serializable at runtime for this cast to succeed.
                    intent.putExtra("goodsList",(Serializable) adapter.orders.get(position).getItem());
                    adapter.context.startActivity(intent);
                } else if (adapter.orders.get(position).getShip_status().equals("未发货")) {
                    // No request is sent; the tap only shows this toast.
                    ToastUtil.showToast(adapter.context, "操作成功，请耐心等待", Toast.LENGTH_SHORT);
                } else if (adapter.orders.get(position).getReceived_status().equals("未收货")){
                    DialogHelper.showOkCancelDialog(adapter.context, "亲，你确定宝贝已经在你手上了么？");
                    DialogHelper.loadingDialog.setOkListener(new ConfirmReceiptCallback(this));
                }else {
                    // Already-commented orders do nothing, matching okView being hidden for them
                    // in getView.
                    if(!adapter.orders.get(position).is_comment()) {
                        Intent intent = new Intent(adapter.context, CommentActivity.class);
                        intent.putExtra("bean", adapter.orders.get(position));
                        adapter.context.startActivity(intent);
                    }
                }
                break;
        }
    }
}
