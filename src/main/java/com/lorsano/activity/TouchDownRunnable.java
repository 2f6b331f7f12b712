/*
 * Sends the press that starts the simulated drag: an ACTION_DOWN at x 0, y 10 with no meta state,
 * using the down time shared by the whole gesture.
 */
package com.lorsano.activity;

import android.os.SystemClock;
import android.view.MotionEvent;

class TouchDownRunnable implements Runnable {
    final DragSimulationThread thread;
    final long startTime;

    TouchDownRunnable(DragSimulationThread dragSimulationThread, long startTime) {
        thread = dragSimulationThread;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        thread.details.dragLayout.dispatchTouchEvent(MotionEvent.obtain(startTime, SystemClock.currentThreadTimeMillis(), MotionEvent.ACTION_DOWN, 0.0f, 10.0f, 0));
    }
}
