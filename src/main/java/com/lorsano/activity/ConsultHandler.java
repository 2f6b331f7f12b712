/*
 * Handler for the consult screen: it stores the Integer sent under totalCountMessage into
 * totalCount and ignores every other message code.
 */
package com.lorsano.activity;

import android.os.Handler;
import android.os.Message;

class ConsultHandler extends Handler {
    private final ConsultActivity activity;

    ConsultHandler(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == activity.totalCountMessage) {
            activity.totalCount = (Integer) msg.obj;
        }
    }
}
