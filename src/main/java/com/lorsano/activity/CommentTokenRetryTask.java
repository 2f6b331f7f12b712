/*
 * Background retry after an item status check failed on its token. It logs in again, refreshes the
 * activity's access token from storage, and repeats the check for the same item only if the token
 * is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/**
 * 自动登陆后重新检查商品评价状态
 */

class CommentTokenRetryTask implements Runnable {
	final CommentOrderCallback callback;

	CommentTokenRetryTask(CommentOrderCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		GlobalApplication.getInstance().autoLogin();
		callback.activity.accessToken =
				PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
		if (!"".equals(callback.activity.accessToken)) {
			callback.activity.checkGoods(callback.orderGoods);
		}
	}
}
