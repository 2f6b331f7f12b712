/*
 * Click handler that cancels the gift details screen's qrDialog.
 */
package com.lorsano.activity;

import android.view.View;

class ScoreGiftDialogCancelListener implements View.OnClickListener {

    final ScoreGiftDetails details;

    ScoreGiftDialogCancelListener(ScoreGiftDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.qrDialog.cancel();
    }
}
