/*
 * Reports the outcome of a share to the user; only a successful share goes on to
 * activity.submitScore, while failure and cancel just show a toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 此类存在一个包可见
 */
class PrizeShareListener implements UMShareListener {

    final PrizeContenActivity activity;

    PrizeShareListener(PrizeContenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.showToast(activity.appContext, "分享成功啦", Toast.LENGTH_SHORT);
        // Runs after the toast, once for each successful result the sharing library reports.
        activity.submitScore();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.showToast(activity.appContext, "分享失败啦", Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.showToast(activity.appContext, "分享取消啦", Toast.LENGTH_SHORT);
    }

}
