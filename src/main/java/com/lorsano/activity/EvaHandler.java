/*
 * Handler for the evaluation screen: it stores the Integer sent under messageWhat into totalCount
 * and ignores every other message code.
 */
package com.lorsano.activity;

import android.os.Handler;
import android.os.Message;

class EvaHandler extends Handler {
    private final EvaActivity activity;

    EvaHandler(EvaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == activity.messageWhat) {
            activity.totalCount = (Integer) msg.obj;
        }
    }
}
