/*
 * Fills the logistics details screen from the server's reply, cut to start at its first brace. An
 * rsp of succ with a data code of 200 passes the carrier name, number, statement and status to
 * updateLogisticsInfo. It then binds data.content.info to a new LogisticsAdapter. A succ reply
 * with another code shows the server's data msg as a toast, and any other reply or transport error
 * shows a network error.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.adapter.LogisticsAdapter;
import com.lorsano.bean.LogisticsStatusBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class LogisticsDetailsCallback extends StringResponseCallback {
  final LogisticsDetaisActivity activity;

  LogisticsDetailsCallback(LogisticsDetaisActivity logisticsDetaisActivity) {
    activity = logisticsDetaisActivity;
  }

  @Override
  public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
  }

  @Override
  public void handleResponse(String response, int id) {
    super.handleResponse(response, id);
    int start = response.indexOf("{");
    if (start < 0) {
      ToastUtil.showNetworkError(activity.appContext);
      return;
    }
    response = response.substring(start, response.length());
    Log2.logDebug(response);
    if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
      if ("200".equals(JsonUtils.getStringPath(response, "data", "code"))) {
        String name = JsonUtils
            .getStringPath(response, "data", "content", "logi_name");
        String no = JsonUtils.getStringPath(response, "data", "content", "logi_no");
        String statement = JsonUtils.getStringPath(response, "data", "content", "");
        String status = JsonUtils.getStringPath(response, "data", "content", "status");
        activity.updateLogisticsInfo(name, no, statement, status);
        activity.logisticsStatuses = JsonUtils
            .fromJsonListPath(response, LogisticsStatusBean.class, "data", "content", "info");
        // A null list leaves the current adapter in place; otherwise a fresh adapter is built and
        // set on each reply rather than the old one being refreshed.
        if (activity.logisticsStatuses != null) {
          activity.logisticsAdapter = new LogisticsAdapter(activity.appContext);
          activity.logisticsAdapter.setLogisticsList(activity.logisticsStatuses);
          activity.logisticsList.setAdapter(activity.logisticsAdapter);
        }
      } else {
        // The request itself worked but the lookup did not, so the server's own message is shown
        // instead of the generic error.
        String message = JsonUtils.getStringPath(response, "data", "msg");
        ToastUtil.showToast(activity.appContext, message, Toast.LENGTH_SHORT);
      }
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
