/*
 * After checkLogin passes, opens the score gift screen with the host's points string as the
 * "point" extra, started for result with REQUEST_REFRESH; a failed login check does nothing here.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

/**
 * Score gift click handler
 */
class ScoreGiftClickListener implements View.OnClickListener{

    final GM_DieticianActivity host;

    ScoreGiftClickListener(GM_DieticianActivity activity){
        host = activity;
    }

    @Override
    public void onClick(View v) {
        if(host.checkLogin()) {
            Intent intent = new Intent(host, ScoreGiftActivity.class);
            intent.putExtra("point",host.integral);
            host.startActivityForResult(intent,GM_DieticianActivity.REQUEST_REFRESH);
        }
    }
}
