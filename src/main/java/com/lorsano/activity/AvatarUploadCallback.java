/*
 * Handles the reply to an avatar upload from MyInformationActivity. After the reply is cut to its
 * first brace, success reloads the user info and deletes the local image. An access-token failure
 * starts AvatarTokenRetryTask on the activity's worker thread. Any other reply, or a transport
 * error, shows a network error.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import java.io.File;

import okhttp3.Call;

class AvatarUploadCallback extends StringResponseCallback {
  final MyInformationActivity activity;
  /**
   * Local image that was uploaded. It is removed after success or a transport error, but kept on
   * the token-retry path so it can be sent again.
   */
  final String filePath;

  AvatarUploadCallback(MyInformationActivity myInformationActivity, String filePath) {
    activity = myInformationActivity;
    this.filePath = filePath;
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
      // 重新加载用户信息
      activity.loadUserInfo();

      File imgFile = new File(filePath);
      if (imgFile.exists()) {
        imgFile.delete();
      }

    } else if ("accesstoken fail"
        .equals(JsonUtils.getStringPath(response, "data"))) {
      activity.workerThread = new Thread(new AvatarTokenRetryTask(this));
      activity.workerThread.start();
    } else {
      ToastUtil.showNetworkError(activity.appContext);
    }
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    super.onError(call, e, id);
    File imgFile = new File(filePath);
    if (imgFile.exists()) {
      imgFile.delete();
    }
    ToastUtil.showNetworkError(activity.appContext);
  }
}
