/*
 * Background retry for a cart quantity update that failed on its token. It logs in automatically,
 * reloads the stored access token, and resends the update only if the token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ConfirmOrderStockTokenRetryTask implements Runnable {
	final ConfirmOrderStockCallback callback;

	ConfirmOrderStockTokenRetryTask(ConfirmOrderStockCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		GlobalApplication.getInstance().autoLogin();
		callback.activity.accessToken =
				PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
		if (!"".equals(callback.activity.accessToken)) {
			callback.activity.updateFastBuyCart();
		}
	}
}
