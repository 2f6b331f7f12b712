package com.lorsano.view;

import android.view.View;

/**
 * The centre cell starts a spin and tells the listener.
 */
class LuckCenterClickListener implements View.OnClickListener {
    final LuckyView view;

    LuckCenterClickListener(LuckyView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.startLuck();
        if (view.listener != null) {
            view.listener.onLuckStart();
        }
    }
}
