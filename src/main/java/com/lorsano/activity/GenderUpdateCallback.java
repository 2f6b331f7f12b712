/*
 * Handles the reply to a gender update from MyInformationActivity. After the reply is cut to its
 * first brace, an rsp of succ sets the sex label. An access-token failure starts
 * GenderTokenRetryTask on the activity's worker thread. Any other reply, or a transport error,
 * shows a network error.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class GenderUpdateCallback extends StringResponseCallback {
  final MyInformationActivity activity;
  /**
   * Gender value that was sent; it is compared with male on success and reused unchanged by the
   * retry task.
   */
  final String gender;

  GenderUpdateCallback(MyInformationActivity myInformationActivity, String gender) {
    activity = myInformationActivity;
    this.gender = gender;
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
    if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
      if (gender.equals("male")) {
        activity.sexText.setText("");
      } else {
        activity.sexText.setText("");
      }
    } else if ("accesstoken fail"
        .equals(JsonUtils.getStringPath(response, "data"))) {
      activity.workerThread = new Thread(new GenderTokenRetryTask(this));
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
