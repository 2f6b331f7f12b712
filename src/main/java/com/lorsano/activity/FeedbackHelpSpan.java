/*
 * Clickable text span that opens FeedbackHelpActivity from SymptomResultActivity. It passes the
 * extra key "activty" with the value "symptomresultactivity".
 */
package com.lorsano.activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

class FeedbackHelpSpan extends ClickableSpan {
    final SymptomResultActivity activity;

    FeedbackHelpSpan(SymptomResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity.appContext, FeedbackHelpActivity.class);
        // The key is spelled "activty"; any reader of this extra must use the same spelling.
        intent.putExtra("activty", "symptomresultactivity");
        activity.startActivity(intent);
    }
}
