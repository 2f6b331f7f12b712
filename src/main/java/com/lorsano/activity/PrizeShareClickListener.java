/*
 * When the share button is tapped, a logged-in user gets a share dialog for the current article,
 * and a user who is not logged in is sent to LoginActivity.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ShareDialog;
import com.umeng.socialize.media.UMImage;

/**
 * 此类存在一个包可见
 */
class PrizeShareClickListener implements View.OnClickListener {

    final PrizeContenActivity activity;

    PrizeShareClickListener(PrizeContenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PreferenceStore.getInstance(activity).getBoolean("islogin", false)) {
            // The member id and token are copied onto the activity on every tap.
            activity.memberId = PreferenceStore.getInstance(activity).getString("member_id", "");
            activity.accessToken = PreferenceStore.getInstance(activity).getString("accesstoken", "");
            // 这里进行分享的链接
            String url = activity.contentBean.getData().getLink();
            UMImage image = new UMImage(activity.appContext, activity.shareImage);
            ShareDialog dialog = new ShareDialog(
                    activity, activity.shareTitle, activity.shareContent, url, image, false, activity.shareListener);
            dialog.setClickListeners();
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

}
