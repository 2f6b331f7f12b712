/*
 * Moves the simulated press to y 100000, far beyond a screen's height, so the drag layout sees one
 * long pull downward from y 10.
 */
package com.lorsano.activity;

import android.os.SystemClock;
import android.view.MotionEvent;

class TouchMoveRunnable implements Runnable {
    final DragSimulationThread thread;
    final long startTime;

    TouchMoveRunnable(DragSimulationThread dragSimulationThread, long startTime) {
        thread = dragSimulationThread;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        thread.details.dragLayout.dispatchTouchEvent(MotionEvent.obtain(startTime, SystemClock.currentThreadTimeMillis(), MotionEvent.ACTION_MOVE, 0.0f, 100000.0f, 0));
    }
}
