/*
 * Opens the attribute popup at the tapped view through the host's showPopup, with the right
 * background drawable and the sex items.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.R;

class SymptomRightBgClickListener implements View.OnClickListener {
    final FindSymptomActivity findSymptomActivity;

    SymptomRightBgClickListener(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    @Override
    public void onClick(View v) {
        findSymptomActivity.showPopup(v, R.drawable.right_bg_symptom, findSymptomActivity.sexItems);
    }
}
