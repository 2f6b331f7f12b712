package com.lorsano.activity;

import android.os.Message;
import android.view.View;

/**
 * 数量增加点击监听
 */
class QuantityUpClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;
    final Message message;

    QuantityUpClickListener(ConfirmOrderActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * Each click starts a new thread that posts quantityUpMessage to the activity's handler.
     */
    public void onClick(View v) {
        new Thread(new QuantityUpTask(this)).start();
    }
}
