package com.lorsano.activity;

import android.os.Message;
import android.view.View;

/**
 * 消息开始点击监听
 */
class StartMessageClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;
    final Message message;

    StartMessageClickListener(ConfirmOrderActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * Each click starts a new thread that posts 666 to the activity's handler.
     */
    public void onClick(View v) {
        new Thread(new MessageSend666Task(this)).start();
    }
}
