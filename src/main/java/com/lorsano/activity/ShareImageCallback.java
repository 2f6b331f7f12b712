/*
 * Turns a new screenshot into a shareable image. It draws the detail screen's QR code onto the
 * screenshot, compresses the result and opens a share dialog with it.
 */
package com.lorsano.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorsano.util.BitmapUtils;
import com.lorsano.util.ScreenshotWatcher;
import com.lorsano.util.ShareDialog;
import com.umeng.socialize.media.UMImage;

class ShareImageCallback implements ScreenshotWatcher.OnScreenshotListener {
    final GoodsDetailsAct details;

    ShareImageCallback(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onScreenshotTaken(String imagePath) {
        Bitmap screenshot = BitmapFactory.decodeFile(imagePath);
        // A file that cannot be decoded gives null and is ignored.
        if (screenshot == null) {
            return;
        }
        details.initQrCode();
        // Draws the QR code into the bottom right corner of the image.
        Bitmap overlayBitmap = BitmapUtils.overlayBitmap(screenshot, details.qrCode, screenshot.getWidth() - details.qrCode.getWidth(), screenshot.getHeight() - details.qrCode.getHeight());
        // The compressed copy is kept on the activity, so both source bitmaps can be recycled
        // right after.
        details.bitmap = BitmapUtils.compressToSize(overlayBitmap, 256000L);
        screenshot.recycle();
        overlayBitmap.recycle();
        new ShareDialog(details, "", "", "", new UMImage(details.appContext, details.bitmap), true, null).setClickListeners();
    }
}
