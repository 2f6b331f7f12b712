/*
 * Closes the photo popup first, then asks the activity for permissions with the REQUEST_ALBUM
 * code, passing the activity itself.
 */
package com.lorsano.activity;

import android.view.View;

class RefundsPickPhotoListener implements View.OnClickListener {

    final RefundsActivity activity;

    RefundsPickPhotoListener(RefundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPopup.dismiss();
        activity.requestPermissions(new String[] {}, activity, RefundsActivity.REQUEST_ALBUM);
    }

}
