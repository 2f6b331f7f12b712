/*
 * Opens the phone dialer, using the clicked view's text as the number.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * 拨打客服电话（号码取自被点击的文本）
 */
class TelephoneClickListener implements View.OnClickListener {

    final FeedbackHelpActivity activity;

    TelephoneClickListener(FeedbackHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a TextView or the cast throws. ACTION_DIAL only fills in the
        // dialer, so with the text "123" it opens "tel:123" without placing a call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) v).getText())));
    }
}
