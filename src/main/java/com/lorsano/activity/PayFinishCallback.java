/*
 * Runs when the user confirms the finish dialog: it closes the payment screen and, if that screen
 * was opened with intent flags 1, also clears the order confirmation and goods detail screens from
 * ActivityStack and opens the order list.
 */
package com.lorsano.activity;

import android.content.Intent;

import com.lorsano.application.ActivityStack;
import com.lorsano.util.DialogHelper.OkCancelDialog.OkListener;

/**
 * 此类存在一个包可见
 */
class PayFinishCallback implements OkListener {

    final PaySelectActivity activity;

    PayFinishCallback(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.finish();
        if (activity.intent.getFlags() == 1) {
            ActivityStack.getInstance().finishActivitiesByClass(ConfirmOrderActivity.class);
            ActivityStack.getInstance().finishActivitiesByClass(GoodsDetailsAct.class);
            activity.startActivity(new Intent(activity.appContext, MyOrderActivity.class));
        }
    }

}
