/*
 * Handles the server reply to a birthday change on MyInformationActivity. On success the new
 * birthday is shown, and an expired token starts a BirthdayTokenRetryTask thread that retries with
 * the same date. Any other failure shows a network error.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class BirthdayUpdateCallback extends StringResponseCallback {
  final MyInformationActivity activity;
  final String birthday;

  BirthdayUpdateCallback(MyInformationActivity myInformationActivity, String birthday) {
    activity = myInformationActivity;
    this.birthday = birthday;
  }

  @Override
  public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
  }

  @Override
  public void handleResponse(String response, int id) {
    super.handleResponse(response, id);
    // Text before the first "{" is cut away so only the JSON object is parsed; a reply with no "{"
    // counts as a network error.
    int start = response.indexOf("{");
    if (start < 0) {
      ToastUtil.showNetworkError(activity.appContext);
      return;
    }
    response = response.substring(start, response.length());
    if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
      activity.birthdayText.setText(birthday);
    } else if ("accesstoken fail"
        .equals(JsonUtils.getStringPath(response, "data"))) {
      activity.workerThread = new Thread(new BirthdayTokenRetryTask(this));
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
