/*
 * Handles the dialog's confirm button by showing the progress bar and starting the APK download
 * through UpdateManager.
 */
package com.lorsano.update;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsano.bean.UpdateInfo;

class UpdateClickListener implements View.OnClickListener {

    final UpdateManager manager;
    final ProgressBar progressBar;
    final UpdateInfo info;
    final TextView descriptionView;

    UpdateClickListener(UpdateManager manager, ProgressBar progressBar, UpdateInfo info, TextView descriptionView) {
        this.manager = manager;
        this.progressBar = progressBar;
        this.info = info;
        this.descriptionView = descriptionView;
    }

    @Override
    public void onClick(View v) {
        // canDownload lives on the shared manager and is cleared before the download starts, so
        // further taps do nothing while it stays false.
        if(manager.canDownload){
            manager.canDownload=false;
            progressBar.setVisibility(View.VISIBLE);
            manager.downloadApk(info, progressBar, descriptionView, manager.dialog);
        }
    }
}
