/*
 * Click handler that closes the refund amount dialog and leaves the confirmed amount as it was.
 */
package com.lorsano.activity;

import android.view.View;

class RefundsDismissListener implements View.OnClickListener{

    final RefundsActivity activity;

    RefundsDismissListener(RefundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moneyDialog.dismiss();
    }

}
