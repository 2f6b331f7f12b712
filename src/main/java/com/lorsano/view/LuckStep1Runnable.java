package com.lorsano.view;

/**
 * Spin step 1 of LuckyView: lights cell 1 of the outer ring (clockwise 1, 2, 3, 6, 9, 8, 7, 4).
 */
class LuckStep1Runnable implements Runnable {
    final LuckyView view;

    LuckStep1Runnable(LuckyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLabelAlphas(255, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
