/*
 * Handles the dialog's cancel button. When the box is ticked it stores the offered server version
 * under "version", which UpdateManager.needsUpdate reads back as the skipped version. It then
 * closes the dialog.
 */
package com.lorsano.update;

import android.view.View;
import android.widget.CheckBox;

import com.lorsano.bean.UpdateInfo;
import com.lorsano.util.PreferenceStore;

class CancelClickListener implements View.OnClickListener {

    final UpdateManager manager;
    final CheckBox checkBox;
    final UpdateInfo info;

    CancelClickListener(final UpdateManager manager, final CheckBox checkBox, final UpdateInfo info) {
        this.manager = manager;
        this.checkBox = checkBox;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // 记录选择选择情况
        if (checkBox.isChecked()) {
            PreferenceStore.getInstance(manager.context).putString("version", info.getData().getVersion());
        }

        manager.dialog.cancel();
    }
}
