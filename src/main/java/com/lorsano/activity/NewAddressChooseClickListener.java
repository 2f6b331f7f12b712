/*
 * Opens AddressChoose with flag "NewAddressActivity" for a result; the answer is delivered to
 * NewAddressActivity's onActivityResult with request code 1033.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

/**
 * 收货地址点击事件
 */
class NewAddressChooseClickListener implements View.OnClickListener {

    final NewAddressActivity activity;

    NewAddressChooseClickListener(NewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.appContext, AddressChoose.class);
        intent.putExtra("flag", "NewAddressActivity");
        activity.startActivityForResult(intent, 1033);
    }
}
