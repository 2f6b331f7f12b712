/*
 * Releases the simulated press at the same point as the move, which ends the gesture. Its down
 * time matches the other two events.
 */
package com.lorsano.activity;

import android.os.SystemClock;
import android.view.MotionEvent;

class TouchUpRunnable implements Runnable {
    final DragSimulationThread thread;
    final long startTime;

    TouchUpRunnable(DragSimulationThread dragSimulationThread, long startTime) {
        thread = dragSimulationThread;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        thread.details.dragLayout.dispatchTouchEvent(MotionEvent.obtain(startTime, SystemClock.currentThreadTimeMillis(), MotionEvent.ACTION_UP, 0.0f, 100000.0f, 0));
    }
}
