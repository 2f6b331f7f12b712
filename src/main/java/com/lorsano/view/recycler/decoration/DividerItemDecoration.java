/*
 * Reserves a strip of size pixels after each RecyclerView child and paints one divider drawable
 * into each strip. getItemOffsets adds size to every item's bottom inset (vertical list) or right
 * inset (horizontal list). onDraw then places the same shared drawable just past each laid-out
 * child's edge, counting its margin and translation, and draws it, so the bounds are reset for
 * every child.
 */
package com.lorsano.view.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider after every item. Orientation 0: a vertical list, lines under the items; otherwise a
 * horizontal list, lines to their right.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean verticalList;
    private final Drawable divider;
    private final int size;

    /** A line of sizePx pixels in the colour colorRes. */
    public DividerItemDecoration(Context context, int orientation, int sizePx, int colorRes) {
        verticalList = orientation == 0;
        divider = new ColorDrawable(ContextCompat.getColor(context, colorRes));
        size = sizePx;
    }

    /** The drawable drawableRes, as thick as its intrinsic size (at least 1 pixel). */
    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        verticalList = orientation == 0;
        divider = ContextCompat.getDrawable(context, drawableRes);
        // Falls back to 1 pixel when the drawable reports no intrinsic size; for example -1
        // becomes 1, so the strip is never zero or negative.
        size = Math.max(1, verticalList ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (verticalList) {
            // Only the trailing edge gets the offset, so the first item has no line above it and
            // the last one still has one below it.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (verticalList) {
                // Adding the translation keeps the line next to a child that is being animated;
                // for example bottom 200, margin 8 and translationY 10.4 give top 200 + 8 + 10 =
                // 218.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
