/*
 * Copies the current order id to the system clipboard as plain text labelled "order_id", then
 * confirms with a toast. The ClipboardManager is looked up through the activity's appContext on
 * each click, and the new clip replaces whatever was on the clipboard before.
 */
package com.lorsano.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lorsano.util.ToastUtil;

class OrderDetailCopyClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailCopyClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager cm = (ClipboardManager) activity.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("order_id", activity.orderBean.getOrder_id());
        cm.setPrimaryClip(cd);
        ToastUtil.showToast(activity.appContext, "订单号已复制，您可以直接粘贴！", Toast.LENGTH_SHORT);
    }
}
