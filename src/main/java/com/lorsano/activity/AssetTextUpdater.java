/*
 * Runs on the UI thread and copies the text the loader stored in ruleFileName into ruleTextView.
 */
package com.lorsano.activity;

class AssetTextUpdater implements Runnable {
    private final AssetTextLoader loader;

    AssetTextUpdater(AssetTextLoader loader) {
        this.loader = loader;
    }

    public void run() {
        loader.activity.ruleTextView.setText(loader.activity.ruleFileName);
    }
}
