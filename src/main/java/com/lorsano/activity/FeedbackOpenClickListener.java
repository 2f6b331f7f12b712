/*
 * Opens FeedbackActivity with an explicit intent built on the host's application context and
 * started from the help activity itself.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class FeedbackOpenClickListener implements View.OnClickListener {
    final FeedbackHelpActivity feedbackHelpActivity;

    FeedbackOpenClickListener(FeedbackHelpActivity feedbackHelpActivity) {
        this.feedbackHelpActivity = feedbackHelpActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(feedbackHelpActivity.appContext, FeedbackActivity.class);
        feedbackHelpActivity.startActivity(intent);
    }
}
