/*
 * Opens the dialer with the logistics phone number currently shown in phoneView; ACTION_DIAL only
 * fills in the number and does not place the call.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打物流电话
 */
class PhoneClickListener implements View.OnClickListener {

    final LogisticsDetaisActivity activity;

    PhoneClickListener(LogisticsDetaisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneView.getText())));
    }
}
