/*
 * Stand-in for pl.droidsonroids.gif:android-gif-drawable (not the real library). The served AAR decodes through
 * a native library (libpl_droidsonroids_gif.so, Android ABIs only) that cannot load on the JVM under Robolectric,
 * so this one shows the GIF's first frame, decoded with BitmapFactory, and does not animate.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap frame = BitmapFactory.decodeResource(res, id);
        if (frame == null) {
            throw new IOException("cannot decode resource " + id);
        }
        return frame;
    }
}
