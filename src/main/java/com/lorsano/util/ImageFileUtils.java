/*
 * Writes bitmaps to files as PNG or size-limited JPEG, and decodes image files downsampled and
 * turned upright from their EXIF orientation. Both save methods first check that external storage
 * is mounted and do nothing otherwise. On a write failure they delete the file and print the stack
 * trace. decodeScaledBitmap reads the bounds first, picks a sample size, decodes, then applies the
 * rotation, and it returns null when any step throws.
 */
package com.lorsano.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageFileUtils {

    /**
     * PNG is lossless, so compress ignores the quality value 100; the stream is flushed only when
     * compress reports success.
     */
    public static void saveBitmapAsPng(Bitmap bmp, String fPath, String fName) {
        if (isExternalStorageMounted()) {
            File file = new File(fPath, fName);
            FileOutputStream fOut = null;
            try {
                // Opening the stream creates or truncates the file even when bmp is null, which
                // leaves an empty file.
                fOut = new FileOutputStream(file);
                if (bmp != null && bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                    fOut.flush();
                }
            } catch (Exception e) {
                // Removes the partly written file when opening or writing fails.
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts at quality 80 and lowers it by 10 until the output is at most 100 KB or quality
     * reaches 0. Example: 180 KB
     * at 80 and 120 KB at 70 give a retry at 60. Because of the integer division, up to 103423
     * bytes pass. A null bmp writes an empty file.
     */
    public static void saveBitmapAsJpeg(Bitmap bmp, String fPath) {
        if (isExternalStorageMounted()) {
            File file = new File(fPath);
            FileOutputStream fOut = null;
            // Compression happens in memory, so the file is written once, with the bytes of the
            // last quality tried.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 80;
            if (bmp != null) {
                bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
                while (baos.toByteArray().length / 1024 > 100 && options > 0) {
                    baos.reset();
                    options -= 10;
                    bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
                }
            }

            try {
                fOut = new FileOutputStream(file);
                fOut.write(baos.toByteArray());
                fOut.flush();
            } catch (Exception e) {
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    baos.close();
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Compares against MEDIA_MOUNTED, so read-only media (MEDIA_MOUNTED_READ_ONLY) counts as not
     * mounted and the save methods skip writing.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * w and h are the target box; the result is null when the file can't be decoded or any step
     * throws.
     */
    public final static Bitmap decodeScaledBitmap(String imageFile, int w, int h) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so the
            // scale can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeFile(imageFile, options);
            float widthScale = 0;
            float heightScale = 0;
            int bmpWidth = options.outWidth;
            int bmpHeight = options.outHeight;
            // When the image already fits in w by h, both scales stay 0 and the sample size
            // becomes 0, which the decoder treats as 1 (no downsampling).
            if (bmpWidth > w || bmpHeight > h) {
                // For landscape or square images the sides are swapped before dividing, so the
                // long side is compared with h and the short side with w; e.g. 4000x3000 with
                // w=1000, h=2000 gives 3000/1000 = 3 and 4000/2000 = 2.
                if (bmpWidth < bmpHeight) {
                    widthScale = (float) bmpWidth / w;
                    heightScale = (float) bmpHeight / h;
                } else {
                    widthScale = (float) bmpHeight / w;
                    heightScale = (float) bmpWidth / h;
                }
            }
            options.inJustDecodeBounds = false;
            // Rounds the larger ratio to the nearest integer, e.g. 3.0 + 0.5 gives 3, which the
            // decoder then rounds down to the power of two 2.
            options.inSampleSize = (int) (Math.max(widthScale, heightScale) + 0.5f);
            // held strongly: a weakly held bitmap may be collected before it is used
            Bitmap decoded = BitmapFactory.decodeFile(imageFile, options);

            // When the file has no readable EXIF data, exif stays null and orientation stays 0, so
            // the image is not rotated.
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(imageFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Matrix matrix = new Matrix();

            int orientation = 0;
            if (exif != null) {
                orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
            }
            // Only the three pure rotations are handled; mirrored or other orientation values keep
            // angle 0.
            int rotationAngle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationAngle = 90;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationAngle = 180;
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationAngle = 270;
            }
            matrix.setRotate(rotationAngle);
            // If decodeFile returned null, this throws, the catch below handles it, and the method
            // returns null.
            bitmap = Bitmap.createBitmap(decoded, 0, 0,
                    decoded.getWidth(),
                    decoded.getHeight(), matrix, true);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
