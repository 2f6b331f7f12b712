/*
 * Submit handler that fetches the encryption parameters only when the activity's validateInput
 * passes; invalid input stops the reset here.
 */
package com.lorsano.activity;

import android.view.View;

class ResetPasswordSubmitListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordSubmitListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput())
            activity.fetchEncryptParams();
    }

}
