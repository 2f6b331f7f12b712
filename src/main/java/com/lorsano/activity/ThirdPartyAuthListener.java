/*
 * Reacts to a finished third-party authorization by asking the share API for the user's platform
 * info. Cancel and error callbacks do nothing.
 */
package com.lorsano.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ThirdPartyAuthListener implements UMAuthListener {
    final LoginActivity activity;

    ThirdPartyAuthListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        if (share_media.toString().equals("SINA")) {
            // The platform info is delivered to activity.authListener, not back to this listener.
            activity.shareApi.getPlatformInfo(activity, share_media, activity.authListener);
        } else {
            activity.shareApi.getPlatformInfo(activity, share_media, activity.authListener);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
    }
}
