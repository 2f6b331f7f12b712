/*
 * Retries loading user info after a token failure. It calls autoLogin, rereads the stored access
 * token and, if the token is not empty, calls loadUserInfo on the activity again.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class UserInfoTokenRetryTask implements Runnable {
  final MyInformationUserInfoCallback owner;

  UserInfoTokenRetryTask(MyInformationUserInfoCallback callback) {
    owner = callback;
  }

  @Override
  public void run() {
    GlobalApplication.getInstance().autoLogin();
    owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext)
        .getString("accesstoken", "");
    if (!"".equals(owner.activity.accessToken)) {
      owner.activity.loadUserInfo();
    }
  }
}
