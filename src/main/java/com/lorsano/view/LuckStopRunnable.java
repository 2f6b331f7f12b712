package com.lorsano.view;

/**
 * Posted after the last step of a spin; the lit cell stays as the result.
 */
class LuckStopRunnable implements Runnable {
    final LuckyView view;

    LuckStopRunnable(LuckyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.listener != null) {
            view.listener.onLuckStop();
        }
    }
}
