/*
 * Routes the title bar back button by the detail screen's count. A count of 0 closes the screen, 2
 * acts as a hardware back press, and any other value does nothing.
 */
package com.lorsano.activity;

import android.view.KeyEvent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GoodsDetailsAct details;

    BackClickListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onClick(View view) {
        switch (details.count) {
            case 0:
                details.finish();
                return;
            case 2:
                details.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                return;
            default:
                return;
        }
    }
}
