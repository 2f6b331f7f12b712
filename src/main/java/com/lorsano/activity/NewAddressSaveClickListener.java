/*
 * Save button handler: only when checkInput passes does it show the loading dialog and call
 * initAll, the same method NewAddressTokenRetryTask calls to resubmit.
 */
package com.lorsano.activity;

import android.view.View;

class NewAddressSaveClickListener implements View.OnClickListener {

    final NewAddressActivity activity;

    NewAddressSaveClickListener(NewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkInput()) {
            activity.showLoadingDialog("");
            activity.initAll();
        }
    }
}
