package com.lorsano.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final SearchActivity activity;

    BackClickListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This closes the search screen without sending a request or saving history.
        activity.finish();
    }
}
