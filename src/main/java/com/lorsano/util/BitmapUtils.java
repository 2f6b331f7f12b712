/*
 * Static bitmap helpers: sampled two-pass decoding from resources or files, a fixed half-size
 * decode of raw resources, JPEG quality reduction to fit a byte limit, drawing one bitmap over
 * another, and drawing wrapped text onto a copy. The sampled decoders first read only the image
 * bounds, pass them to calculateInSampleSize, then decode the pixels with the factor it returns.
 */
package com.lorsano.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap decodeSampledResource(Resources res, int resId,
            int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and allocates no pixels, so
        // calculateInSampleSize can see the full size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // The second pass decodes pixels, downsampled by inSampleSize.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeSampledFile(String pathName, int reqWidth,
            int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        final int originHeight = options.outHeight;
        final int originWidth = options.outWidth;
        // Each ratio is rounded and the smaller one is returned, so the less reduced side decides.
        // Example: a 4000x3000 image with a 1000x1000 request gives width 4 and height 3, so the
        // result is 3.
        final int inSampleSizeHeight = Math.round(originHeight
                / (float) reqHeight);
        // A ratio below 0.5, such as a 400-pixel side against a 1000-pixel request, rounds to 0.
        final int inSampleSizeWidth = Math.round(originWidth / (float) reqWidth);

        return inSampleSizeHeight >= inSampleSizeWidth ? inSampleSizeWidth
                : inSampleSizeHeight;
    }
    public static Bitmap decodeRawResource(Context context,int rawRes) {
        InputStream inputStream=context.getResources().openRawResource(rawRes);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false ;
        options.inSampleSize = 2;//set the picture be 1/4 of the orignal to save memory , it's just lookes like fits the view
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        return bitmap;
    }

    /**
     * 根据Bitmap图片压缩
     */
    public static final Bitmap compressToSize(Bitmap image, final long maxsize) {
        Bitmap bitmap = null;
        try {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, bs);
            // The first pass at quality 100 is kept if it already fits. Otherwise quality steps
            // down through 90, 80 and so on to 0, and the last result is used even if it is still
            // over maxsize.
            int options = 90;
            // 质量不能低于0，到0为止
            while (bs.toByteArray().length > maxsize && options >= 0) {
                bs.reset();// 重置bs即清空bs
                image.compress(Bitmap.CompressFormat.JPEG, options, bs);// 这里压缩options%，把压缩后的数据存放到bs中
                options -= 10;// 每次都减少10
            }

            byte[] bytes = bs.toByteArray();
            // maxsize is compared in bytes. Decoding the JPEG bytes returns a new bitmap with the
            // same dimensions, and only the encoded quality has changed.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            bs.close();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 水印+Bitmap
     *
     * @param background Bitmap
     * @param overlay    Bitmap
     * @param left       int
     * @param top        int
     * @return Bitmap
     */
    public static Bitmap overlayBitmap(Bitmap background, Bitmap overlay, int left, int top) {
        // Returns null when background is null. Otherwise overlay must be non-null, because its
        // size is read before anything is drawn.
        Bitmap result = null;
        if (background != null) {
            // The result has the background's size, so any part of overlay past its edges is cut
            // off.
            int srcWidth = background.getWidth();
            int srcHeight = background.getHeight();
            int btdWidth = overlay.getWidth();
            int btdHeight = overlay.getHeight();
            //创建Bitmap对象
            result = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            //创建Canvas对象
            Canvas cv = new Canvas(result);
            cv.drawBitmap(background, 0, 0, null);
            // overlay is drawn after background, so it lies on top. left and top give its
            // upper-left corner in background's pixels.
            cv.drawBitmap(overlay, left, top, null);//在ViewTop高度点 绘制
            cv.save(Canvas.ALL_SAVE_FLAG);
            cv.restore();
        }
        return result;
    }

    /**
     * @param text  图片上的文字
     * @param color 文字颜色
     * @param textSize 文字大小
     * @param x,y   文字的显示位置
     * @return Bitmap
     */
    public static Bitmap drawTextOnBitmap(Bitmap bitmap, String text, int color, float textSize, float x, float y) {
        Bitmap src = null;
        Bitmap bitmapRes = null;
        src = bitmap;
        // Drawing happens on a mutable copy, so the passed bitmap keeps its pixels; when getConfig
        // returns null, ARGB_8888 is used instead.
        Bitmap.Config config = src.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        //复制图片
        bitmapRes = src.copy(config, true);
        Canvas canvasRes = new Canvas(bitmapRes);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DEV_KERN_TEXT_FLAG);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(color);
        paint.setTextSize(textSize);
        // StaticLayout wraps the text at the canvas width, with normal line spacing and no extra
        // spacing.
        StaticLayout stLayout = new StaticLayout(text, paint, canvasRes.getWidth(), Layout
                .Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, false);
        canvasRes.save();
        // The translation moves the layout to x and to y plus the gap between the font's ascent
        // and top. The surrounding save and restore keep this shift from staying on the canvas.
        canvasRes.translate(x, y + fontMetrics.ascent - fontMetrics.top);
        stLayout.draw(canvasRes);
        canvasRes.restore();
        return bitmapRes;
    }
}
