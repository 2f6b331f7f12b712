/*
 * Applies quantity step messages on the order confirmation screen. An up message raises the
 * quantity while it is below stock, and otherwise shows a stock-limit toast. A down message lowers
 * the quantity only when it is above one. Every change first removes any applied coupon, then
 * shows the loading dialog and sends the cart update.
 */
package com.lorsano.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorsano.util.ToastUtil;

class ConfirmOrderHandler extends Handler {
	final ConfirmOrderActivity activity;

	ConfirmOrderHandler(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == activity.quantityUpMessage) {
			if (activity.quantity < activity.repertory) {
				activity.quantity++;
				if (activity.appliedCoupon != null) {
					activity.removeCoupon(activity.appliedCoupon);
				}
				activity.showLoadingDialog("");
				activity.updateFastBuyCart();
			} else {
				ToastUtil.showToast(activity.appContext, "不能超过库存", Toast.LENGTH_SHORT);
			}
		} else if (msg.what == activity.quantityDownMessage && activity.quantity > 1) {
			activity.quantity--;
			if (activity.appliedCoupon != null) {
				activity.removeCoupon(activity.appliedCoupon);
			}
			activity.showLoadingDialog("");
			activity.updateFastBuyCart();
		}
	}
}
