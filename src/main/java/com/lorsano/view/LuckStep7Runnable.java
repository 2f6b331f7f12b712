package com.lorsano.view;

/**
 * Spin step 7 of LuckyView: lights cell 7 of the outer ring (clockwise 1, 2, 3, 6, 9, 8, 7, 4).
 */
class LuckStep7Runnable implements Runnable {
    final LuckyView view;

    LuckStep7Runnable(LuckyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLabelAlphas(0, 0, 0, 0, 0, 0, 255, 0, 0);
    }
}
