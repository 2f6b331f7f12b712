/*
 * Handles the member-level reply on the order confirmation screen. The data.member_lv value is
 * stored on the activity, and only then are coupons loaded, so here the coupon request follows a
 * successful level lookup. An access token failure logs in again on a background thread and
 * repeats the member info request. Any other reply, a reply without a brace, or a transport error
 * shows a network error.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ConfirmOrderMemberLevelCallback extends StringResponseCallback {
	final ConfirmOrderActivity activity;

	ConfirmOrderMemberLevelCallback(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleResponse((String) response, id);
	}

	@Override
	public void handleResponse(String rawResult, int id) {
		super.handleResponse(rawResult, id);
		int start = rawResult.indexOf("{");
		if (start < 0) {
			ToastUtil.showNetworkError(activity.appContext);
			return;
		}
		String result = rawResult.substring(start, rawResult.length());
		if (JsonUtils.getStringPath(result, "rsp").equals("succ")) {
			activity.memberLevel = JsonUtils.getStringPath(result, "data", "member_lv");
			activity.loadCoupons();
		} else if ("accesstoken fail".equals(JsonUtils.getStringPath(result, "data"))) {
			activity.workerThread = new Thread(new ConfirmOrderMemberLevelTokenRetryTask(this));
			activity.workerThread.start();
		} else {
			ToastUtil.showNetworkError(activity.appContext);
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
		ToastUtil.showNetworkError(activity.appContext);
	}
}
