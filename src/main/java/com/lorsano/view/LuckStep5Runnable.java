package com.lorsano.view;

/**
 * Spin step 5 of LuckyView: lights cell 9 of the outer ring (clockwise 1, 2, 3, 6, 9, 8, 7, 4).
 */
class LuckStep5Runnable implements Runnable {
    final LuckyView view;

    LuckStep5Runnable(LuckyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLabelAlphas(0, 0, 0, 0, 0, 0, 0, 0, 255);
    }
}
