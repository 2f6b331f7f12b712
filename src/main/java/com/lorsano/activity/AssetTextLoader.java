/*
 * Reads a whole asset file off the UI thread, decodes it as GB2312 into the rule activity's
 * ruleFileName, then posts AssetTextUpdater to the UI thread to show it. An IOException only
 * prints a stack trace, and the text view is left unchanged.
 */
package com.lorsano.activity;

import java.io.IOException;
import java.io.InputStream;

class AssetTextLoader implements Runnable {
    final CouponUseRuleActivity activity;
    final String assetName;

    AssetTextLoader(CouponUseRuleActivity activity, String assetName) {
        this.activity = activity;
        this.assetName = assetName;
    }

    public void run() {
        try {
            InputStream is = activity.getAssets().open(assetName);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close();
            // Despite its name, ruleFileName receives the decoded file text.
            activity.ruleFileName = new String(buffer, "GB2312");
            activity.runOnUiThread(new AssetTextUpdater(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
