/*
 * Each click flips the activity's decoding flag and sets the torch to match. That flag therefore
 * also tracks the torch: true means the torch was last switched on.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * Toggles the camera torch on/off.
 */
class TwodimensionFlashToggleListener implements View.OnClickListener {
    final TwodimensionCodeActivity activity;

    TwodimensionFlashToggleListener(TwodimensionCodeActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        if (activity.decoding) {
            activity.decoding = false;
            activity.getCameraManager().setTorch(false);
        } else {
            activity.decoding = true;
            activity.getCameraManager().setTorch(true);
        }
    }
}
