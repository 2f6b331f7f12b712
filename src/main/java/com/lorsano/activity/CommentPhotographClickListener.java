/*
 * Dismisses the comment photo popup, then asks for camera and storage permissions, passing the
 * activity itself as the handler and PERMISSION_CAMERA as the request code for the answer.
 */
package com.lorsano.activity;

import android.Manifest;
import android.view.View;

/**
 * 评价图片：拍照
 */
class CommentPhotographClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentPhotographClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                activity, CommentActivity.PERMISSION_CAMERA);
    }
}
