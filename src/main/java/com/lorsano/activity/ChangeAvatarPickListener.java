/*
 * Handles the album choice in the photo popup: it closes the popup and asks the activity for
 * permissions with the CHOOSE_ALBUM request code.
 */
package com.lorsano.activity;

import android.view.View;

class ChangeAvatarPickListener implements View.OnClickListener {
  final MyInformationActivity activity;

  ChangeAvatarPickListener(MyInformationActivity myInformationActivity) {
    activity = myInformationActivity;
  }

  @Override
  public void onClick(View v) {
    activity.photoPopup.dismiss();
    activity.requestPermissions(new String[]{}, activity, MyInformationActivity.CHOOSE_ALBUM);
  }
}
