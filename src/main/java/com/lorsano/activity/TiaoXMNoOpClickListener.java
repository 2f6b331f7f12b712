/*
 * Keeps a TiaoXMActivity reference but never uses it; setting this listener makes a view accept
 * clicks without acting on them.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * Click listener that does nothing.
 */
class TiaoXMNoOpClickListener implements View.OnClickListener {
    final TiaoXMActivity activity;

    TiaoXMNoOpClickListener(TiaoXMActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
    }
}
