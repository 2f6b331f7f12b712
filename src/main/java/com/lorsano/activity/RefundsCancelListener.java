/*
 * Click handler that only closes the activity's photo popup without picking anything.
 */
package com.lorsano.activity;

import android.view.View;

class RefundsCancelListener implements View.OnClickListener {

    final RefundsActivity activity;

    RefundsCancelListener(RefundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
    }

}
