/*
 * Handles the reply to submitting one item's comment. On success the item leaves the list. When
 * none remain, the success screen opens, each open order-detail screen is finished and the comment
 * screen closes. A token failure starts a background task that logs in again and resubmits the
 * same item, and other failures show a network error.
 */
package com.lorsano.activity;

import android.content.Intent;

import com.lorsano.application.ActivityStack;
import com.lorsano.bean.OrderGoodsBaen;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

/**
 * 提交评价
 */

class CommentSubmitCallback extends StringResponseCallback {
	final CommentActivity activity;
	final OrderGoodsBaen orderGoods;

	CommentSubmitCallback(CommentActivity activity, OrderGoodsBaen orderGoods) {
		this.activity = activity;
		this.orderGoods = orderGoods;
	}

	@Override
	public void onResponse(Object response, int id) {
		handleResponse((String) response, id);
	}

	@Override
	public void handleResponse(String rawResult, int id) {
		super.handleResponse(rawResult, id);
		// Leading text before the first brace is stripped before parsing, and a reply without a
		// brace counts as a network failure.
		int start = rawResult.indexOf("{");
		if (start < 0) {
			ToastUtil.showNetworkError(activity.appContext);
			return;
		}
		String result = rawResult.substring(start, rawResult.length());
		Log2.logDebug(result);
		if (JsonUtils.getStringPath(result, "rsp").equals("succ")) {
			activity.goodsList.remove(orderGoods);
			activity.commentAdapter.notifyDataSetChanged();
			// Each reply removes only its own item, so the success screen opens only when the last
			// outstanding item has been removed.
			if (activity.goodsList.isEmpty()) {
				activity.startActivity(new Intent(activity.appContext, CommentSuccessActivity.class));
				ActivityStack.getInstance().finishActivitiesByClass(OrderDetailActivity.class);
				activity.finish();
			}
		} else if ("accesstoken fail".equals(JsonUtils.getStringPath(result, "data"))) {
			activity.workerThread = new Thread(new CommentSubmitTokenRetryTask(this));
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
