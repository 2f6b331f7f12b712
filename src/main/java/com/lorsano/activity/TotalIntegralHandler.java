package com.lorsano.activity;

import android.os.Handler;
import android.os.Message;

class TotalIntegralHandler extends Handler {
    final TotalIntegralActivity activity;
    TotalIntegralHandler(TotalIntegralActivity activity) {this.activity = activity;}

@Override
public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // totalCountMessage is the message code. obj carries the total as a string, parsed into
    // totalCount.
    if (msg.what == activity.totalCountMessage) {
        String count = (String) msg.obj;
        activity.totalCount = Integer.valueOf(count);

    }
}
}
