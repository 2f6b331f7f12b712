/*
 * Refresh button handler on the confirm order screen that reloads member data through
 * loadMemberInfo and does nothing else.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * 刷新按钮点击监听
 */
class RefreshClickListener implements View.OnClickListener {

    private final ConfirmOrderActivity activity;

    RefreshClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loadMemberInfo();
    }
}
