/*
 * Handles the avatar take-photo choice. It closes the photo popup, then asks for camera and
 * storage permissions, with the activity as the callback and CHOOSE_CAMERA as the request code.
 */
package com.lorsano.activity;

import android.Manifest;
import android.view.View;

/**
 * 头像：拍照
 */
class TakePhotoClickListener implements View.OnClickListener {

    final MyInformationActivity activity;

    TakePhotoClickListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                activity, MyInformationActivity.CHOOSE_CAMERA);
    }
}
