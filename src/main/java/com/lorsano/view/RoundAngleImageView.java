/*
 * Draws an ImageView with rounded corners. Each draw renders the view into an offscreen bitmap,
 * erases the four corner areas outside a quarter ellipse with a DST_OUT paint, and copies the
 * result onto the real canvas. Corner radii come from XML attributes in pixels. For views built in
 * code, they come from a 5-unit default scaled by screen density.
 */
package com.lorsano.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorsano.R;

public class RoundAngleImageView extends ImageView {
    /**
     * Starts as 5; initAttrs uses it as the XML default in raw pixels or multiplies it by density,
     * for example 5 × 2.0 = 10 px.
     */
    private int radiusX = 5; // 圆角半径
    private int radiusY = 5; // 圆角半径
    private Paint maskPaint;
    private Paint bitmapPaint;


    public RoundAngleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(context, attributeSet);
    }

    public RoundAngleImageView(Context context, AttributeSet attributeSet,
                               int defStyle) {
        super(context, attributeSet, defStyle);
        initAttrs(context, attributeSet);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) { //嵌入xml布局中的
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundAngleImageView);
            // Index 0 is the horizontal radius and index 1 the vertical one; unset values fall
            // back to 5 px, unscaled.
            radiusX = typedArray.getDimensionPixelSize(0, radiusX);
            radiusY = typedArray.getDimensionPixelSize(1, radiusY);
        } else {  //动态添加的
            float density = context.getResources().getDisplayMetrics().density;
            radiusX = (int) (radiusX * density);
            radiusY = (int) (radiusY * density);
        }
        maskPaint = new Paint();
        // Under DST_OUT only the source alpha matters, so this opaque paint fully clears the
        // destination wherever a corner path is filled. Anti-aliasing softens the arc's edge.
        maskPaint.setColor(0xffffffff);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_OUT));


        bitmapPaint = new Paint();
        // A null xfermode draws the finished bitmap with normal source-over blending.
        bitmapPaint.setXfermode(null);


    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap needs a width and height above zero, so this relies on a laid-out
        // view with nonzero size; a new bitmap is made and recycled on every draw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        super.draw(canvas1);
        // Corners are erased after super.draw so they cut through both the background and the
        // image already drawn.
        drawTopLeftCorner(canvas1);
        drawTopRightCorner(canvas1);
        drawBottomLeftCorner(canvas1);
        drawBottomRightCorner(canvas1);
        canvas.drawBitmap(bitmap, 0 ,0,bitmapPaint);
        bitmap.recycle();
    }

    /**
     * 绘制左上角扩展
     *
     * @param canvas
     */

    private void drawTopLeftCorner(Canvas canvas) {
        // The path runs from (0, radiusY) to the corner (0, 0), across to (radiusX, 0), then along
        // the oval from its top point counter-clockwise back to (0, radiusY). With radius 10, the
        // filled area is the 10-by-10 square minus the quarter circle centred at (10, 10).
        Path path = new Path();
        //第一步：Path的起点
        path.moveTo(0, radiusY);
        //第二步：画线
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        //第三步：画圆弧
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        //第四步：Path的终点
        path.close();
        //开始裁剪
        canvas.drawPath(path, maskPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        //第一步：Path的起点
        path.moveTo(0, getHeight() - radiusY);
        //第二步：画线
        path.lineTo(0, getHeight());
        // The arc below starts at 90 degrees, the oval's bottom point (radiusX, height) where the
        // path already is, and sweeps 90 degrees clockwise to its left point.
        path.lineTo(radiusX, getHeight());
        //第三步：画圆弧
        path.arcTo(new RectF(0, (getHeight() - radiusY * 2), (0 + radiusX * 2), getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        // Starts at the oval's right point (0 degrees) and sweeps clockwise to its bottom point
        // (width − radiusX, height), where the path began.
        path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        //第一步：Path的起点
        path.moveTo(getWidth(), radiusY);
        //第二步：画线
        path.lineTo(getWidth(), 0);
        // The arc below starts at the oval's top point (width − radiusX, 0), where the path now
        // is, and sweeps clockwise to its right point (width, radiusY).
        path.lineTo(getWidth() - radiusX, 0);
        //第三步：画圆弧
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), (0 + radiusY * 2)), -90, 90);
        //第四步：Path的终点
        path.close();
        //开始裁剪
        canvas.drawPath(path, maskPaint);
    }
}
