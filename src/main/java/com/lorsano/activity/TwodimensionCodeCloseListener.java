/*
 * Each click calls finish on the TwodimensionCodeActivity passed in, the same behavior as the
 * TiaoXM close listeners.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * Closes the current activity.
 */
class TwodimensionCodeCloseListener implements View.OnClickListener {
    final TwodimensionCodeActivity activity;

    TwodimensionCodeCloseListener(TwodimensionCodeActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
