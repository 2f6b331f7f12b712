/*
 * Loads the profile shown on MyInformationActivity. The name, avatar URL and sex from the reply
 * are stored in the activity's fields, the avatar is drawn into headPortrait through the shared
 * image loader, and the text views are filled. An expired token starts a UserInfoTokenRetryTask
 * thread, and every other failure shows a network error.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class MyInformationUserInfoCallback extends StringResponseCallback {
  final MyInformationActivity activity;

  MyInformationUserInfoCallback(MyInformationActivity myInformationActivity) {
    activity = myInformationActivity;
  }

  @Override
  public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
  }

  @Override
  public void handleResponse(String response, int id) {
    super.handleResponse(response, id);
    // Anything before the first "{" is dropped so the JSON parses; a reply with no "{" at all is
    // treated as a network error.
    int start = response.indexOf("{");
    if (start < 0) {
      ToastUtil.showNetworkError(activity.appContext);
      return;
    }
    response = response.substring(start, response.length());
    if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
      activity.uname = JsonUtils
          .getStringPath(response, "data", "uname");
      activity.picUrl = JsonUtils
          .getStringPath(response, "data", "pic");
      activity.sex = JsonUtils.getStringPath(response, "data", "sex");
      // image load
      GlobalApplication.getInstance().getImageLoader().displayImage(activity.picUrl, activity.headPortrait,
          GlobalApplication.getInstance().getDisplayOptions());
      activity.nameText.setText(activity.uname);
      activity.sexText.setText(activity.sex);

      // The avatar URL is saved under "pic", the same key GoodsCustomerServiceClickListener reads
      // when it opens a chat.
      PreferenceStore.getInstance(activity.appContext).putString("pic", activity.picUrl);
    } else if ("accesstoken fail"
        .equals(JsonUtils.getStringPath(response, "data"))) {
      activity.workerThread = new Thread(new UserInfoTokenRetryTask(this));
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
