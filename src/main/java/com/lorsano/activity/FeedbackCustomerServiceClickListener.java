/*
 * Opens the customer service chat from the feedback help screen. It builds a chat manager and
 * connects it with the user name and picture that UserInfoCallback stores on the activity.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.RongChatManager;

class FeedbackCustomerServiceClickListener implements View.OnClickListener {
    final FeedbackHelpActivity feedbackHelpActivity;

    FeedbackCustomerServiceClickListener(FeedbackHelpActivity feedbackHelpActivity) {
        this.feedbackHelpActivity = feedbackHelpActivity;
    }

    @Override
    public void onClick(View v) {
        // The name is passed as both the second and third arguments. A null name falls back to a
        // fixed guest label, and a null picture falls back to a fixed logo address.
        RongChatManager rongChatManager = new RongChatManager(feedbackHelpActivity.appContext);
        // Guests are shown with a default name and the app logo
        rongChatManager.connectRongIM(feedbackHelpActivity,
                feedbackHelpActivity.userName == null ? "游客" : feedbackHelpActivity.userName,
                feedbackHelpActivity.userName == null ? "游客" : feedbackHelpActivity.userName,
                feedbackHelpActivity.picUrl == null ? "http://www.shop.example/public/images/app_logo.png"
                        : feedbackHelpActivity.picUrl);
    }
}
