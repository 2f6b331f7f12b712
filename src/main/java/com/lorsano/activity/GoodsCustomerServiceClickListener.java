/*
 * Starts a customer-service chat from the goods detail screen. Each tap reads the saved user name
 * and avatar from preferences into the activity, logs them, and connects Rong IM through a new
 * RongChatManager.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.Log2;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.RongChatManager;

class GoodsCustomerServiceClickListener implements View.OnClickListener {
    final GoodsDetailsAct details;

    GoodsCustomerServiceClickListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onClick(View view) {
        RongChatManager rongChatManager = new RongChatManager(details.appContext);
        details.chatUserName = PreferenceStore.getInstance(details.appContext).getString("uname");
        details.chatAvatarUrl = PreferenceStore.getInstance(details.appContext).getString("pic");
        Log2.logError("username----" + details.chatUserName + "----pic---" + details.chatAvatarUrl);
        // A null or empty name is replaced by the guest name for both name arguments, but only a
        // null avatar falls back to the app logo, so an empty avatar is sent as it is.
        rongChatManager.connectRongIM(details.appContext, (details.chatUserName == null || details.chatUserName.equals("")) ? "游客" : details.chatUserName, (details.chatUserName == null || details.chatUserName.equals("")) ? "游客" : details.chatUserName, details.chatAvatarUrl == null ? "http://www.store.example/public/images/app_logo.png" : details.chatAvatarUrl);
    }
}
