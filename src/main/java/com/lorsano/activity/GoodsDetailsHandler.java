/*
 * Receives the goods id for GoodsDetailsAct through a Message: the String in msg.obj is stored in
 * goodsId and, when not null, fragments are created first, then their listeners, the button state
 * and the click listeners are set up in that order.
 */
package com.lorsano.activity;

import android.os.Handler;
import android.os.Message;

class GoodsDetailsHandler extends Handler {

    final GoodsDetailsAct host;

    GoodsDetailsHandler(GoodsDetailsAct goodsDetailsAct){
        host = goodsDetailsAct;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messages whose what equals host.goodsIdMessage are handled; others are ignored.
        if(msg.what == host.goodsIdMessage) {
            host.goodsId = (String)msg.obj;
            if(host.goodsId!=null) {
                host.initFragments();
                host.attachFragment1ResetListener();
                host.attachFragment1Listener();
                host.updateButtonState();
                host.bindClickListeners();
            }
        }
    }
}
