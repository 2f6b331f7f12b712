package com.lorsano.activity;

import android.os.Message;
import android.view.View;

/**
 * 数量减少点击监听
 */
class QuantityDownClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;
    final Message message;

    QuantityDownClickListener(ConfirmOrderActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    public void onClick(View v) {
        // Posts quantityDownMessage only while quantity is positive; zero or below does nothing.
        if (activity.quantity > 0) {
            new Thread(new QuantityDownTask(this)).start();
        }
    }
}
