/*
 * Routes taps on the dietitian menu by position: rows 0 and 1 run only after checkLogin passes,
 * rows 2 and 3 open their screens directly, and any other position is ignored.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Menu item click handler
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final GM_DieticianActivity host;

    MenuItemClickListener(GM_DieticianActivity activity){
        host = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (i){
            case 0:
                //我的团队
                if(host.checkLogin()) {
                    // A null certificate sends the user to the exam library; otherwise the team
                    // centre gets the certificate as its "dietitian" extra.
                    if(host.certificate!=null) {
                        host.startActivity(new Intent(host.appContext, GMTeamCentreActivity.class).putExtra("dietitian", host.certificate));
                    }else{
                        host.startActivity(new Intent(host.appContext, GMExamLibraryActivity.class));
                    }
                }
                break;
            case 1:
                //我的证书
                if(host.checkLogin()) {
                    // Rows 1 and 2 start for result with REQUEST_REFRESH, like the certificate
                    // button, so GM_DieticianActivity receives a result when they close; row 3
                    // starts plainly.
                    Intent intent = new Intent(host.appContext, GMDieticianCertificateAitvity.class);
                    intent.putExtra("dietitian",host.certificate);
                    host.startActivityForResult(intent,GM_DieticianActivity.REQUEST_REFRESH);
                }
                break;
            case 2:
                host.startActivityForResult(new Intent(host.appContext, PrizeForwardActivity.class),GM_DieticianActivity.REQUEST_REFRESH);
                break;
            case 3:
                host.startActivity(new Intent(host.appContext, ScoreboardActivity.class));
                break;
        }
    }
}
