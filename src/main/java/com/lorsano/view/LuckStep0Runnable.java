package com.lorsano.view;

/**
 * Spin step 0 of LuckyView: lights cell 4 of the outer ring (clockwise 1, 2, 3, 6, 9, 8, 7, 4).
 */
class LuckStep0Runnable implements Runnable {
    final LuckyView view;

    LuckStep0Runnable(LuckyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLabelAlphas(0, 0, 0, 255, 0, 0, 0, 0, 0);
    }
}
