/*
 * Returns false for every touch, so the touch is never consumed and the view's normal touch
 * handling still runs.
 */
package com.lorsano.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsultTouchListener implements View.OnTouchListener {

    final GoodsConsultFragment fragment;

    ConsultTouchListener(GoodsConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
