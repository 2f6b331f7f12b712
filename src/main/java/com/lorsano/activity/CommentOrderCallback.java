/*
 * Handles the server's reply when the comment screen checks the status of one order item. If the
 * item's status comes back as the string false, the item is dropped from the list, and once no
 * items remain a toast is shown and the screen closes. An access token failure starts a background
 * task that logs in again and repeats the check for the same item.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.bean.OrderGoodsBaen;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class CommentOrderCallback extends StringResponseCallback {
	final CommentActivity activity;
	final OrderGoodsBaen orderGoods;

	CommentOrderCallback(CommentActivity activity, OrderGoodsBaen orderGoods) {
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
		// Any text before the first brace is cut off so the JSON parser sees an object, and a
		// reply with no brace at all counts as a network failure.
		int start = rawResult.indexOf("{");
		if (start < 0) {
			ToastUtil.showNetworkError(activity.appContext);
			return;
		}
		String result = rawResult.substring(start, rawResult.length());
		if (JsonUtils.getStringPath(result, "rsp").equals("succ")) {
			if ("false".equals(JsonUtils.getStringPath(result, "data", "status"))) {
				activity.goodsList.remove(orderGoods);
				activity.commentAdapter.notifyDataSetChanged();
				if (activity.goodsList.size() == 0) {
					ToastUtil.showToast(activity.appContext, "此订单商品已经评价过来", Toast.LENGTH_SHORT);
					activity.finish();
				}

			}
		} else if ("accesstoken fail".equals(JsonUtils.getStringPath(result, "data"))) {
			activity.workerThread = new Thread(new CommentTokenRetryTask(this));
			activity.workerThread.start();
		}
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
		ToastUtil.showNetworkError(activity.appContext);
	}
}
