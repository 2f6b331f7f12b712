/*
 * Sorts the user's coupons for MyCouponActivity from a reply cut to its first brace. On success
 * each coupon under data.coupons goes to the unused, used or invalid list by its memc_status text.
 * The three tab buttons then get their counts, and the unused list is shown if it has entries. An
 * access-token failure starts MyCouponTokenRetryTask, while a missing brace or other reply shows a
 * network error with the empty view.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.bean.CouponBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

class MyCouponCallback extends StringResponseCallback {
  final MyCouponActivity activity;

  MyCouponCallback(MyCouponActivity myCouponActivity) {
    activity = myCouponActivity;
  }

  @Override
  public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
  }

  @Override
  public void handleResponse(String response, int id) {
    super.handleResponse(response, id);
    Log2.logDebug(response);
    int start = response.indexOf("{");
    if (start < 0) {
      ToastUtil.showNetworkError(activity.appContext);
      activity.setEmptyVisibility(View.VISIBLE);
      activity.couponList.setVisibility(View.GONE);
      return;
    }
    response = response.substring(start, response.length());
    if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
      List<CouponBean> couponBeans = JsonUtils.fromJsonListPath(response, CouponBean.class, "data", "coupons");
      if (couponBeans != null) {
        // A coupon whose status matches none of the three texts is dropped. This method only
        // appends to the three lists and never clears them, so counts build on what the lists
        // already hold.
        for (CouponBean couponBean : couponBeans) {
          switch (couponBean.getMemc_status()) {
            case "可使用":
              activity.unusedCoupons.add(couponBean);
              break;
            case "已使用":
              activity.usedCoupons.add(couponBean);
              break;
            case "还未开始或已过期":
              activity.invalidCoupons.add(couponBean);
              break;
          }
        }
      }
      activity.unusedButton.setText(new StringBuilder().append("").append(activity.unusedCoupons.size()).append(")").toString());
      activity.usedButton.setText(new StringBuilder().append("").append(activity.usedCoupons.size()).append(")").toString());
      activity.invalidButton.setText(new StringBuilder().append("").append(activity.invalidCoupons.size()).append(")").toString());
      // The unused list is the one shown first. With no unused coupons the empty view replaces the
      // list, even if used or invalid ones exist.
      if (activity.unusedCoupons.size() > 0) {
        activity.couponAdapter.setCoupons(activity.unusedCoupons);
        activity.couponAdapter.notifyDataSetChanged();
        activity.couponList.setVisibility(View.VISIBLE);
      } else {
        activity.setEmptyVisibility(View.VISIBLE);
        activity.couponList.setVisibility(View.GONE);
      }
    } else if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
      activity.workerThread = new Thread(new MyCouponTokenRetryTask(this));
      activity.workerThread.start();
    } else {
      ToastUtil.showNetworkError(activity.appContext);
      activity.setEmptyVisibility(View.VISIBLE);
      activity.couponList.setVisibility(View.GONE);
    }
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    super.onError(call, e, id);
    // A transport error only shows the toast and leaves the list and empty view as they were.
    ToastUtil.showNetworkError(activity.appContext);
  }
}
