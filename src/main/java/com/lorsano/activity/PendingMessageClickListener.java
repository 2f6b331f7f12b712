package com.lorsano.activity;

import android.os.Message;
import android.view.View;

/**
 * 消息待处理点击监听
 */
class PendingMessageClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;
    final Message message;

    PendingMessageClickListener(ConfirmOrderActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    public void onClick(View v) {
        // Posts 999 only while quantity is positive; zero or below does nothing.
        if (activity.quantity > 0) {
            new Thread(new MessageSend999Task(this)).start();
        }
    }
}
