/*
 * Click handler that opens the AddressChoose screen from the address management activity.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

class AddressManageAddListener implements View.OnClickListener {

    final AddressManageActivity activity;

    AddressManageAddListener(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentA = new Intent(activity.appContext, AddressChoose.class);
        // Sends the caller's name under the "flag" extra; startActivity is used, so no result
        // comes back here.
        intentA.putExtra("flag","AddressManageActivity");
        activity.startActivity(intentA);
    }

}
