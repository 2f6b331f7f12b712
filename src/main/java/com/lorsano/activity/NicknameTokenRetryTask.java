package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class NicknameTokenRetryTask implements Runnable {
  final NicknameUpdateCallback owner;

  NicknameTokenRetryTask(NicknameUpdateCallback nicknameUpdateCallback) {
    owner = nicknameUpdateCallback;
  }

  @Override
  public void run() {
    GlobalApplication.getInstance().autoLogin();
    owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext)
        .getString("accesstoken", new String[]{""});
    if (!"".equals(owner.activity.accessToken)) {
      owner.activity.updateBirthday(owner.nickname);
    }
  }
}
