/*
 * Click handler that only hands off to the details screen's saveQrCode.
 */
package com.lorsano.activity;

import android.view.View;

class ScoreGiftRefreshListener implements View.OnClickListener {

    final ScoreGiftDetails details;

    ScoreGiftRefreshListener(ScoreGiftDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.saveQrCode();
    }
}
