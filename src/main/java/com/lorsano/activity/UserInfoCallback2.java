package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class UserInfoCallback2 extends StringResponseCallback {
  final MyInformationActivity activity;

  UserInfoCallback2(MyInformationActivity myInformationActivity) {
    activity = myInformationActivity;
  }

  @Override
  public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
  }

  @Override
  public void handleResponse(String s, int id) {
    super.handleResponse(s, id);
    int start = s.indexOf("{");
    if (start < 0) {
      ToastUtil.showNetworkError(activity.appContext);
      return;
    }
    s = s.substring(start, s.length());
    if (JsonUtils.getStringPath(s, "rsp").equals("succ")) {
      activity.uname = JsonUtils
          .getStringPath(s, "data", "uname");
      activity.picUrl = JsonUtils
          .getStringPath(s, "data", "pic");
      activity.sex = JsonUtils.getStringPath(s, "data", "sex");
      // image load
      GlobalApplication.getInstance().getImageLoader().displayImage(activity.picUrl, activity.headPortrait,
          GlobalApplication.getInstance().getDisplayOptions());
      activity.nameText.setText(activity.uname);
      activity.sexText.setText(activity.sex);

      PreferenceStore.getInstance(activity.appContext).putString2("pic", activity.picUrl);
    } else if ("accesstoken fail"
        .equals(JsonUtils.getStringPath(s, "data"))) {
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
