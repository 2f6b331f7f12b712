/*
 * Opens AddressManageActivity to pick an address, sending the "flag" extra and request code 1034
 * so that the result returns to the gift details screen.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class ScoreGiftAddressListener implements View.OnClickListener {

    final ScoreGiftDetails details;

    ScoreGiftAddressListener(ScoreGiftDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        Intent intentA = new Intent(details, AddressManageActivity.class);
        intentA.putExtra("flag","ConfirmOrderActivity");
        details.startActivityForResult(intentA, 1034);
    }
}
