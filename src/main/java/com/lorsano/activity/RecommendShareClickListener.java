/*
 * Opens a share dialog for the referral page, using a fixed title, text and logo image with the
 * activity's shareUrl and no result listener, so no share outcome is reported back.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.ShareDialog;
import com.umeng.socialize.media.UMImage;

/**
 * 此类存在一个包可见
 */
class RecommendShareClickListener implements View.OnClickListener {

    final RecommendActivity activity;

    RecommendShareClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UMImage logo = new UMImage(activity.appContext, "http://www.healthapp.example/public/images/app_logo.png");
        ShareDialog dialog = new ShareDialog(
                activity, "推荐注册，天天抽奖", "您的好友给您送建康，送实惠，下载示例商城，玩转积分，更多奖品求带走！",
                activity.shareUrl, logo, true, null
        );
        dialog.setClickListeners();
    }

}
