/*
 * Toggles the soft keyboard through the consult fragment's activity, which must be attached.
 * toggleSoftInput shows the keyboard when it is hidden and hides it when shown, and
 * HIDE_NOT_ALWAYS leaves a keyboard that was forced open on screen.
 */
package com.lorsano.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowRunnable implements Runnable {

    final GoodsConsultFragment fragment;

    KeyboardShowRunnable(GoodsConsultFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
