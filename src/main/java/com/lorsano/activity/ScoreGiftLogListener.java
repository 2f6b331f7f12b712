/*
 * Opens ScoreGiftLogActivity, passing the activity's current points under the "point" extra.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class ScoreGiftLogListener implements View.OnClickListener {

    final ScoreGiftActivity activity;

    ScoreGiftLogListener(ScoreGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentP = new Intent(activity, ScoreGiftLogActivity.class);

        intentP.putExtra("point", activity.points);
        activity.startActivity(intentP);
    }
}
