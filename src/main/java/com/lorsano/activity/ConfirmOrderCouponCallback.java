/*
 * Handles the coupon list reply on the order confirmation screen. The coupon list is rebuilt from
 * data.coupons, keeping only entries whose status is the usable string. If any remain, duplicates
 * are removed and the coupon dialog opens; otherwise a toast says none are usable. A token failure
 * retries in the background after a fresh login, and other replies show a network error.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.bean.CouponBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

class ConfirmOrderCouponCallback extends StringResponseCallback {
	final ConfirmOrderActivity activity;

	ConfirmOrderCouponCallback(ConfirmOrderActivity activity) {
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
		Log2.logDebug(result);
		if (JsonUtils.getStringPath(result, "rsp").equals("succ")) {
			List<CouponBean> temp = JsonUtils.fromJsonListPath(result, CouponBean.class, "data", "coupons");
			// The list is cleared before filling so that a repeated load does not stack coupons
			// from an earlier reply, even when the coupons array is missing.
			activity.couponList.clear();
			if (temp != null) {
				for (CouponBean bean : temp) {
					// Used and expired coupons move on to the next entry. A status matching no
					// case is also left out, because only the first case adds.
					switch (bean.getMemc_status()) {
						case "可使用":
							activity.couponList.add(bean);
							break;
						case "已使用":
							continue;
						case "已过期":
							continue;
					}

				}
			}
			if (activity.couponList.size() > 0) {
				activity.removeDuplicateCoupons();
				activity.showCouponDialog();
			} else {
				ToastUtil.showToast(activity.appContext, "您没有可使用的优惠券！", Toast.LENGTH_SHORT);
			}
		} else if ("accesstoken fail".equals(JsonUtils.getStringPath(result, "data"))) {
			activity.workerThread = new Thread(new ConfirmOrderCouponTokenRetryTask(this));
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
