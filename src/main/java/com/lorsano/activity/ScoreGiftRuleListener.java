/*
 * Click handler that starts ScoreGiftRuleActivity from the score gift screen, with no extras and
 * no result expected.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class ScoreGiftRuleListener implements View.OnClickListener {

    final ScoreGiftActivity activity;

    ScoreGiftRuleListener(ScoreGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentK = new Intent(activity, ScoreGiftRuleActivity.class);
        activity.startActivity(intentK);
    }
}
