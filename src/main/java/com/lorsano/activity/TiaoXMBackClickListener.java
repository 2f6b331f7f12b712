/*
 * Holds the TiaoXMActivity it was built for and calls finish on it for each click, with no other
 * work.
 */
package com.lorsano.activity;

import android.view.View;

/** Back button: finishes the activity. */
class TiaoXMBackClickListener implements View.OnClickListener {
    final TiaoXMActivity activity;
    TiaoXMBackClickListener(TiaoXMActivity activity) { this.activity = activity; }
        @Override public void onClick(View v) { activity.finish(); }
}
