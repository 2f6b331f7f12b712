/*
 * Behaves like TiaoXMBackClickListener: each click calls finish on the TiaoXMActivity passed to
 * the constructor.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * Closes the current activity.
 */
class TiaoXMCloseListener implements View.OnClickListener {
    final TiaoXMActivity activity;

    TiaoXMCloseListener(TiaoXMActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
