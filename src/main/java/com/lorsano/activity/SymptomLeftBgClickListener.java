/*
 * Opens the attribute popup at the tapped view through the host's showPopup, with the left
 * background drawable and the age items.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.R;

class SymptomLeftBgClickListener implements View.OnClickListener {
    final FindSymptomActivity findSymptomActivity;

    SymptomLeftBgClickListener(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    @Override
    public void onClick(View v) {
        findSymptomActivity.showPopup(v, R.drawable.left_bg_symptom, findSymptomActivity.ageItems);
    }
}
