/*
 * Click handler that starts ScoreboardActivity from the score gift screen, with no extras and
 * without waiting for a result.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class ScoreGiftScoreboardListener implements View.OnClickListener {

    final ScoreGiftActivity activity;

    ScoreGiftScoreboardListener(ScoreGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentRanking = new Intent(activity, ScoreboardActivity.class);
        activity.startActivity(intentRanking);
    }
}
