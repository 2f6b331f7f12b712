/*
 * Background retry after the member-level request failed on its token. It logs in automatically,
 * stores the refreshed access token on the activity, and requests member info again only when the
 * token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ConfirmOrderMemberLevelTokenRetryTask implements Runnable {
	final ConfirmOrderMemberLevelCallback callback;

	ConfirmOrderMemberLevelTokenRetryTask(ConfirmOrderMemberLevelCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		GlobalApplication.getInstance().autoLogin();
		callback.activity.accessToken =
				PreferenceStore.getInstance(callback.activity.appContext).getString("accesstoken", "");
		if (!"".equals(callback.activity.accessToken)) {
			callback.activity.loadMemberInfo();
		}
	}
}
