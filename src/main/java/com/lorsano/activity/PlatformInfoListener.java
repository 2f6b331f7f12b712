/*
 * Receives the result of a third-party authorization on the login screen. On success the returned
 * map is turned into JSON and passed to the QQ, WeChat or Sina login handler according to the
 * platform. Errors and cancellations only show a toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class PlatformInfoListener implements UMAuthListener {
  final LoginActivity loginActivity;

  PlatformInfoListener(LoginActivity loginActivity) {
    this.loginActivity = loginActivity;
  }

  @Override
  public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
    String platformInfoJson = JsonUtils.toJson(map);
    // The platform is matched by the enum's string name, so any platform other than these three is
    // ignored.
    if (String.valueOf(share_media).equals("QQ")) {
      loginActivity.handleQqLogin(share_media, platformInfoJson);
    } else if (String.valueOf(share_media).equals("WEIXIN")) {
      loginActivity.handleWechatLogin(share_media, platformInfoJson);
    } else if (String.valueOf(share_media).equals("SINA")) {
      loginActivity.handleSinaLogin(share_media, platformInfoJson);
    }
  }

  @Override
  public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
    ToastUtil.showToast(loginActivity, "哎呀！授权出现问题，请检查是否安装第三方客户端", Toast.LENGTH_SHORT);

  }

  @Override
  public void onCancel(SHARE_MEDIA share_media, int i) {
    ToastUtil.showToast(loginActivity, "马上登录账户，获取更多奖励", Toast.LENGTH_SHORT);
  }
}
