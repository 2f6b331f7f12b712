/*
 * Background retry for a coupon request that failed on its token. It logs in automatically,
 * reloads the stored access token into the activity, and fetches coupons again only when the token
 * is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ConfirmOrderCouponTokenRetryTask implements Runnable {
	final ConfirmOrderCouponCallback callback;

	ConfirmOrderCouponTokenRetryTask(ConfirmOrderCouponCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		GlobalApplication.getInstance().autoLogin();
		callback.activity.accessToken =
				PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
		if (!"".equals(callback.activity.accessToken)) {
			callback.activity.loadCoupons();
		}
	}
}
