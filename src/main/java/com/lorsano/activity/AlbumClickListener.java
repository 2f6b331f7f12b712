/*
 * Opens the system picker over external images; the chosen image comes back to
 * TwodimensionCodeActivity's onActivityResult under pickRequestCode, so both sides must use that
 * same constant.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选取二维码图片
 */
class AlbumClickListener implements View.OnClickListener {

    final TwodimensionCodeActivity activity;

    AlbumClickListener(TwodimensionCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, TwodimensionCodeActivity.pickRequestCode);
    }
}
