package com.lorsano.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class BitmapUtils2 {

    /**
     * 水印+Bitmap
     *
     * @param bgd    Bitmap
     * @param name   Bitmap
     * @param hPoint int
     * @param top    int
     * @return Bitmap
     */
    public static Bitmap overlayBitmap(Bitmap bgd, Bitmap name, int hPoint, int top) {
        // Returns null when bgd is null. Otherwise name must be non-null, because its size is read
        // before anything is drawn.
        Bitmap bitmapTest = null;
        if (bgd != null) {
            int srcWidth = bgd.getWidth();
            int srcHeight = bgd.getHeight();
            int btdWidth = name.getWidth();
            int btdHeight = name.getHeight();
            //创建Bitmap对象
            bitmapTest = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            //创建Canvas对象
            Canvas cv = new Canvas(bitmapTest);
            cv.drawBitmap(bgd, 0, 0, null);
            // name is drawn after bgd, so it lies on top. hPoint and top give its upper-left
            // corner in bgd's pixels.
            cv.drawBitmap(name, hPoint, top, null);//在ViewTop高度点 绘制
            cv.save(Canvas.ALL_SAVE_FLAG);
            cv.restore();
        }
        return bitmapTest;
    }

    /**
     * @param text  图片上的文字
     * @param color 文字颜色
     * @param fSize 文字大小
     * @param x,y   文字的显示位置
     * @return Bitmap
     */
    public static Bitmap drawTextOnBitmap(Bitmap bitmap, String text, int color, float fSize, float x, float y) {
        Bitmap src = null;
        Bitmap bitmapRes = null;
        src = bitmap;
        // getConfig() can return null for some bitmap formats, and copy() needs a config, so
        // ARGB_8888 is the fallback.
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
        paint.setTextSize(fSize);
        // Text wraps at the bitmap's width and is measured from x, so with x > 0 a long line can
        // run past the right edge.
        StaticLayout stLayout = new StaticLayout(text, paint, canvasRes.getWidth(), Layout
                .Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, false);
        canvasRes.save();
        canvasRes.translate(x, y + fontMetrics.ascent - fontMetrics.top);
        stLayout.draw(canvasRes);
        canvasRes.restore();
        return bitmapRes;
    }

}
