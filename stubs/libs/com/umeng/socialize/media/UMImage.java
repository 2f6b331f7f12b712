/* Stand-in for the Umeng Social SDK (not the real library): an image to share, by URL/path or bitmap. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String urlOrPath) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
