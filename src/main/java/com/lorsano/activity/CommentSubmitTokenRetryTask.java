/*
 * Runs on a background thread after a comment submission failed on its token. It logs in
 * automatically, reloads the stored access token into the activity, and resubmits the same item
 * only when the token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

/**
 * 自动登陆重新提交评价
 */

class CommentSubmitTokenRetryTask implements Runnable {
	final CommentSubmitCallback callback;

	CommentSubmitTokenRetryTask(CommentSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		GlobalApplication.getInstance().autoLogin();
		callback.activity.accessToken =
				PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
		if (!"".equals(callback.activity.accessToken)) {
			callback.activity.submitComment(callback.orderGoods);
		}
	}
}
