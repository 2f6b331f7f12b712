/*
 * Click handler on the confirm order screen that opens address management for a result, with the
 * caller's name in the "flag" extra.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

/**
 * 地址管理点击监听
 */
class AddressManageClickListener implements View.OnClickListener {

    private final ConfirmOrderActivity activity;

    AddressManageClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Set before leaving, so the activity knows to reload the address once address management
        // returns.
        activity.needReloadAddress = true;
        Intent intent = new Intent(activity.appContext, AddressManageActivity.class);
        intent.putExtra("flag", "ConfirmOrderActivity");
        activity.startActivityForResult(intent, 1034);
    }
}
