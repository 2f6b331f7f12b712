/*
 * Shows PaySelectActivity's abandon dialog when its button is tapped; the click does nothing else.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * 此类存在一个包可见
 */
class PayOrderClickListener implements View.OnClickListener {

    final PaySelectActivity activity;

    PayOrderClickListener(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAbandonDialog();
    }

}
