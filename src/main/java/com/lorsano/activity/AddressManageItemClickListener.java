/*
 * Lets the address list act as a picker: when the screen was opened from the order confirmation
 * flow, tapping a row returns that address to the caller and closes the screen.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 此类存在一个包可见
 */
class AddressManageItemClickListener implements AdapterView.OnItemClickListener {

    final AddressManageActivity activity;

    AddressManageItemClickListener(AddressManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With any other flag value, or a null flag, a tap does nothing here.
        if (activity.flag != null && activity.flag.equals("ConfirmOrderActivity")) {
            Intent intent = new Intent();
            intent.putExtra("bean", activity.addressList.get(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
