package com.lorsano.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Stores the grid page count that HomeGridCallback sends as message 1001. obj must be a boxed
 * Double.
 */
class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1001) {
            fragment.pageCount = (double) msg.obj;
        }
    }
}
