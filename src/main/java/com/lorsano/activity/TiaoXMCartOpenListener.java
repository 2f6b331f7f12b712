/*
 * On each click, starts TwoCodeListActivity with the TiaoXMActivity itself as the context and no
 * extras, so the list opens on top of it.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the scanned-code list screen (TwoCodeListActivity).
 */
class TiaoXMCartOpenListener implements View.OnClickListener {
    final TiaoXMActivity activity;

    TiaoXMCartOpenListener(TiaoXMActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(activity, TwoCodeListActivity.class);
        activity.startActivity(intent);
    }
}
