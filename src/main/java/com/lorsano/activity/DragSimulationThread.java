package com.lorsano.activity;

import android.os.SystemClock;

// Feeds a synthetic down/move/up gesture to the drag layout on the UI thread.
class DragSimulationThread extends Thread {
    final GoodsDetailsAct details;

    DragSimulationThread(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void run() {
        long startTime = SystemClock.currentThreadTimeMillis();
        details.runOnUiThread(new TouchDownRunnable(this, startTime));
        details.runOnUiThread(new TouchMoveRunnable(this, startTime));
        details.runOnUiThread(new TouchUpRunnable(this, startTime));
    }
}
