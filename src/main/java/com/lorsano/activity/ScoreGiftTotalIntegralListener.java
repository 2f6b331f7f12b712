/*
 * Starts TotalIntegralActivity using the activity's appContext, with no extras and no result
 * expected.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class ScoreGiftTotalIntegralListener implements View.OnClickListener {

    final ScoreGiftActivity activity;

    ScoreGiftTotalIntegralListener(ScoreGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentR = new Intent(activity.appContext, TotalIntegralActivity.class);
        activity.startActivity(intentR);
    }
}
