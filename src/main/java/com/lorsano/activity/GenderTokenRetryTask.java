/*
 * Runs on the worker thread GenderUpdateCallback starts after a token failure. It calls autoLogin,
 * rereads the stored access token and, if the token is not empty, sends updateSex again with the
 * same gender value.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class GenderTokenRetryTask implements Runnable {
  final GenderUpdateCallback owner;

  GenderTokenRetryTask(GenderUpdateCallback genderUpdateCallback) {
    owner = genderUpdateCallback;
  }

  @Override
  public void run() {
    GlobalApplication.getInstance().autoLogin();
    owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext)
        .getString("accesstoken", "");
    if (!"".equals(owner.activity.accessToken)) {
      owner.activity.updateSex(owner.gender);
    }
  }
}
