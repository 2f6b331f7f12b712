/*
 * UI-thread half of the asset load: copies the four strings the loader stored on the details
 * activity into its text views, so it must run after they are filled.
 */
package com.lorsano.activity;

class ScoreGiftTextUpdater implements Runnable {

    final ScoreGiftAssetLoader loader;

    ScoreGiftTextUpdater(ScoreGiftAssetLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.tvDuihuanliucheng.setText(loader.activity.processText);
        loader.activity.tvZuyi.setText(loader.activity.noticeText);
        loader.activity.tvShuoming.setText(loader.activity.explanationText);
        loader.activity.tvBZ.setText(loader.activity.exchangeNoteText);
    }

}
