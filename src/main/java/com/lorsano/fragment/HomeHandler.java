package com.lorsano.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Stores the grid page count that HomeGridCallback sends as message HomeFragment.MSG_PAGE_COUNT.
 * obj must be a boxed Double.
 */
class HomeHandler extends Handler {
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == HomeFragment.MSG_PAGE_COUNT) {
            fragment.pageCount = (double) msg.obj;
        }
    }
}
