/*
 * Opens CouponUseRuleActivity when the view this listener is attached to is clicked.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class MyCouponRuleClickListener implements View.OnClickListener {
  final MyCouponActivity activity;

  MyCouponRuleClickListener(MyCouponActivity myCouponActivity) {
    activity = myCouponActivity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.appContext, CouponUseRuleActivity.class);
    activity.startActivity(intent);
  }
}
