package com.lorsano.view;

/**
 * Spin step 3 of LuckyView: lights cell 3 of the outer ring (clockwise 1, 2, 3, 6, 9, 8, 7, 4).
 */
class LuckStep3Runnable implements Runnable {
    final LuckyView view;

    LuckStep3Runnable(LuckyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setLabelAlphas(0, 0, 255, 0, 0, 0, 0, 0, 0);
    }
}
