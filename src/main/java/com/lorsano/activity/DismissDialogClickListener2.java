package com.lorsano.activity;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
  final MyInformationActivity activity;

  DismissDialogClickListener2(MyInformationActivity myInformationActivity) {
    activity = myInformationActivity;
  }

  @Override
  public void onClick(View v) {
    activity.photoPopup.dismiss();
  }
}
