/*
 * Runs on its own thread after an expired-token reply: it calls autoLogin, then resends the
 * payment from the callback's saved order data only if a non-empty access token is stored.
 */
package com.lorsano.util;

import com.lorsano.application.GlobalApplication;

class TokenRefreshTask implements Runnable {
	final PaymentCallback callback;

	TokenRefreshTask(final PaymentCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		GlobalApplication.getInstance().autoLogin();
		final String accesstoken = PreferenceStore.getInstance(callback.context).getString("accesstoken", "");
		if(!accesstoken.equals("")){		
			ShopApi.createPayment(callback.context, callback.orderSn, callback.money, callback.paymentTid);
		}
	}
}
