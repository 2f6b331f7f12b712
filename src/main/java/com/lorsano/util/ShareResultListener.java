/*
 * Default share callback for ShareDialog: it shows a short toast for success, failure or cancel,
 * using the dialog's context.
 */
package com.lorsano.util;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    /**
     * Only the context field of the dialog is read.
     */
    final ShareDialog shareDialog;

    ShareResultListener(final ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }


    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast(shareDialog.context, "分享成功啦", Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast(shareDialog.context, "分享失败啦", Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showToast(shareDialog.context, "分享取消啦", Toast.LENGTH_SHORT);
    }
}
