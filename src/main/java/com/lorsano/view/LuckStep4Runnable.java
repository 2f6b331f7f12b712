package com.lorsano.view;

/**
 * Spin step 4 of LuckyView: lights cell 6 of the outer ring (clockwise 1, 2, 3, 6, 9, 8, 7, 4).
 */
class LuckStep4Runnable implements Runnable {
    final LuckyView view;

    LuckStep4Runnable(LuckyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLabelAlphas(0, 0, 0, 0, 0, 255, 0, 0, 0);
    }
}
