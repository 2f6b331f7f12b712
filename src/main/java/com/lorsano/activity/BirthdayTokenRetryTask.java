/*
 * Retries a birthday update after an expired token: on its own thread it logs in again, rereads
 * the stored token and resends the same birthday.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class BirthdayTokenRetryTask implements Runnable {
  final BirthdayUpdateCallback owner;

  BirthdayTokenRetryTask(BirthdayUpdateCallback birthdayUpdateCallback) {
    owner = birthdayUpdateCallback;
  }

  @Override
  public void run() {
    GlobalApplication.getInstance().autoLogin();
    owner.activity.accessToken = PreferenceStore.getInstance(owner.activity.appContext)
        .getString("accesstoken", "");
    // An empty token means the re-login failed, so nothing is resent.
    if (!"".equals(owner.activity.accessToken)) {
      owner.activity.updateBirthday(owner.birthday);
    }
  }
}
