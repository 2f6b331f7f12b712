/*
 * Lets the user frame a bitmap under a square clip box and then cut out the framed part. A single
 * Matrix maps bitmap pixels to view pixels. setBitmap and onSizeChanged reset it to the smallest
 * covering scale, drags and pinches post translations and scales onto it, and keepBoxCovered pulls
 * it back after each change. onDraw and getClippedBitmap both render through it. The box is only
 * known after onSizeChanged, so a bitmap set earlier is fitted when the size arrives.
 */
package com.lorsano.view.clipHeadPhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Avatar crop view: the picture is dragged and pinch-zoomed (up to 4 times) under a fixed square
 * clip box, as wide as the view less 20dp each side and centred, and always covers the box.
 */
public class ClipImageLayout extends View implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Bitmap-to-view transform. Its scale is kept uniform, so MSCALE_X is the current zoom.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final RectF box = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final float margin;
    private Bitmap bitmap;
    /**
     * Scale at which the bitmap just covers the box; zoom is clamped to between this and four
     * times it.
     */
    private float minScale;
    /**
     * Pointer centre of the previous touch event, so that a move translates by the difference.
     */
    private float lastX, lastY;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        margin = 20 * density;
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitToBox();
        invalidate();
    }

    /** The picture inside the clip box, at the box's size on screen; may run off the UI thread. */
    public Bitmap getClippedBitmap() {
        // The output is at the box's on-screen size, not the source resolution. It is at least 1
        // because Bitmap.createBitmap rejects a zero size.
        int size = Math.max(1, Math.round(box.width()));
        Bitmap clipped = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(clipped);
            // Moves the box's top-left corner to the output's origin, so only what lies inside the
            // box lands on the output.
            canvas.translate(-box.left, -box.top);
            canvas.drawBitmap(bitmap, new Matrix(matrix), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return clipped;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1080x1920 view at density 3 has margin 60, side 960 and box (60, 480, 1020,
        // 1440).
        float side = Math.min(w, h) - 2 * margin;
        box.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        fitToBox();
    }

    /** The smallest scale that covers the box, centred on it. */
    private void fitToBox() {
        if (bitmap == null || box.width() <= 0) {
            return;
        }
        // The larger ratio makes both sides cover the box. Example: box 960 and bitmap 1920x1280
        // give max(0.5, 0.75) = 0.75, an image of 1440x960 placed at (-180, 480).
        minScale = Math.max(box.width() / bitmap.getWidth(), box.height() / bitmap.getHeight());
        matrix.setScale(minScale, minScale);
        matrix.postTranslate(box.centerX() - bitmap.getWidth() * minScale / 2,
                box.centerY() - bitmap.getHeight() * minScale / 2);
    }

    private void keepBoxCovered() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        // The scale never drops below minScale, so the image is at least as big as the box and
        // each axis can have a gap at only one edge. The shift closes that gap; for example,
        // image.left 100 against box.left 60 moves the image by -40.
        float dx = image.left > box.left ? box.left - image.left : image.right < box.right ? box.right - image.right : 0;
        float dy = image.top > box.top ? box.top - image.top : image.bottom < box.bottom ? box.bottom - image.bottom : 0;
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The scale detector sees every event first. The centre drag below still runs, so a pinch
        // also pans by the fingers' midpoint.
        scaleDetector.onTouchEvent(event);
        // Drag by the centre of the fingers that stay down.
        int action = event.getActionMasked();
        // The lifting pointer is left out so the stored centre matches the fingers still down and
        // the next move does not jump. Example: with fingers at (100,100) and (300,100), lifting
        // the second stores (100,100) instead of (200,100).
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= count;
        y /= count;
        if (action == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            keepBoxCovered();
            invalidate();
        }
        // Stored on every event, including DOWN, so the first MOVE measures from where the finger
        // landed.
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float[] values = new float[9];
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // Example: minScale 0.75 and current scale 2.8 with factor 1.2 give 3.36, which is clamped
        // to 3.0. The post-scale ratio 3.0/2.8 then zooms about the focus point.
        float target = Math.max(minScale, Math.min(minScale * 4, scale * detector.getScaleFactor()));
        matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
        keepBoxCovered();
        invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale calls for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        int w = getWidth();
        int h = getHeight();
        // The left and right strips span only between box.top and box.bottom, so the four
        // rectangles do not overlap and the mask darkens evenly.
        canvas.drawRect(0, 0, w, box.top, maskPaint);
        canvas.drawRect(0, box.bottom, w, h, maskPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
        canvas.drawRect(box.right, box.top, w, box.bottom, maskPaint);
        canvas.drawRect(box, borderPaint);
    }
}
