/*
 * Returns from search to MainActivity with the flag extra set to MyOrderActivity, then finishes
 * the search screen so it is not left behind.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class OpenMyOrderListener implements View.OnClickListener {
    final SearchActivity activity;

    OpenMyOrderListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MainActivity.class);
        intent.putExtra("flag", "MyOrderActivity");
        activity.startActivity(intent);
        activity.finish();
    }
}
