package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.Log2;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.RongChatManager;

class ShareLoginClickListener implements View.OnClickListener {
    final GoodsDetailsAct details;

    ShareLoginClickListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onClick(View view) {
        RongChatManager rongChatManager = new RongChatManager(details.appContext);
        details.extraText = PreferenceStore.getInstance(details.appContext).getString("uname", new String[0]);
        details.extraDesc = PreferenceStore.getInstance(details.appContext).getString("pic", new String[0]);
        Log2.logError("username----" + details.extraText + "----pic---" + details.extraDesc);
        rongChatManager.connectRongIM(details.appContext, (details.extraText == null || details.extraText.equals("")) ? "游客" : details.extraText, (details.extraText == null || details.extraText.equals("")) ? "游客" : details.extraText, details.extraDesc == null ? "http://www.store.example/public/images/app_logo.png" : details.extraDesc);
    }
}
