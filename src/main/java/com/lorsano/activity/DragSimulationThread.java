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
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        details.runOnUiThread(new TouchDownRunnable(this, currentThreadTimeMillis));
        details.runOnUiThread(new TouchMoveRunnable(this, currentThreadTimeMillis));
        details.runOnUiThread(new TouchUpRunnable(this, currentThreadTimeMillis));
    }
}
