/*
 * Opens TotalIntegralActivity from the sign-in screen when its view is clicked, using the
 * activity's context for the intent.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class OpenIntegralListener implements View.OnClickListener {
    final SigninActivity activity;

    OpenIntegralListener(SigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, TotalIntegralActivity.class));
    }
}
