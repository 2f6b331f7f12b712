/*
 * Toggles the soft keyboard through InputMethodManager: it is shown if hidden, and if shown it is
 * hidden unless it was forced open, per the HIDE_NOT_ALWAYS flag.
 */
package com.lorsano.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
    private final ConsultActivity activity;

    ShowKeyboardTask(ConsultActivity activity) {
        this.activity = activity;
    }

    public void run() {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
