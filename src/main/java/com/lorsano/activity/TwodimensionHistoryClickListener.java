/*
 * Starts TwoCodeListActivity from the application context rather than the activity. The intent
 * carries no extras, so the list screen gets no data from here.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the barcode history list.
 */
class TwodimensionHistoryClickListener implements View.OnClickListener {
    final TwodimensionCodeActivity activity;

    TwodimensionHistoryClickListener(TwodimensionCodeActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), TwoCodeListActivity.class);
        activity.startActivity(intent);
    }
}
