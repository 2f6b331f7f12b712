/*
 * Closes the avatar photo popup on tap; photoPopup must already exist on the activity when this
 * fires.
 */
package com.lorsano.activity;

import android.view.View;

class AvatarPhotoPopupDismissListener implements View.OnClickListener {
  final MyInformationActivity activity;

  AvatarPhotoPopupDismissListener(MyInformationActivity myInformationActivity) {
    activity = myInformationActivity;
  }

  @Override
  public void onClick(View v) {
    activity.photoPopup.dismiss();
  }
}
