/*
 * Checkout click handler on the confirm order screen. With an address chosen, it opens payment
 * selection carrying the address, ship way, fast-buy flag, total, remark and goods list. Without
 * one, it only shows a toast.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorsano.util.ToastUtil;

import java.io.Serializable;

/**
 * 结算按钮点击监听
 */
class CheckoutClickListener implements View.OnClickListener {

    private final ConfirmOrderActivity activity;

    CheckoutClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // ShipAddressCallback sets selectedAddress from the default address and sets it to null
        // when the list is empty, which blocks checkout here.
        if (activity.selectedAddress != null) {
            Intent intent = new Intent(activity, PaySelectActivity.class);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("shipAddressBean", activity.selectedAddress);
            intent.putExtra("shipWayBean", activity.shipWay);
            intent.putExtra("isfastbuy", activity.fastBuy);
            intent.putExtra("total_amount", activity.shipMethodName);
            intent.putExtra("remark", activity.marksEdit.getText().toString());
            // The cast selects the Serializable overload of putExtra.
            intent.putExtra("goodsInfo", (Serializable) activity.goodsList);
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(activity.appContext, "亲，您还没填写收货地址", Toast.LENGTH_SHORT);
        }
    }
}
