/*
 * Touch listener for the consult screen that returns false, so every touch goes on to the view's
 * normal handling.
 */
package com.lorsano.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 咨询触摸监听
 */
class ConsultTouchListener implements View.OnTouchListener {

    private final ConsultActivity activity;

    ConsultTouchListener(ConsultActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
