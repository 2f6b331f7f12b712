/*
 * Retries a cart add after a token failure. It calls autoLogin, rereads the stored access token
 * and, if the token is not empty, calls addToCart again with the host callback's bean.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class LoginTokenRetryTask implements Runnable {
  final CartSyncCallback host;

  LoginTokenRetryTask(CartSyncCallback cartSyncCallback) {
    host = cartSyncCallback;
  }

  @Override
  public void run() {
    GlobalApplication.getInstance().autoLogin();
    host.activity.accessToken = PreferenceStore.getInstance(host.activity.appContext)
        .getString("accesstoken", "");
    if (!"".equals(host.activity.accessToken)) {
      host.activity.addToCart(host.bean);
    }
  }
}
