/*
 * Stacks two full-size children vertically and moves between them by scrolling this layout itself:
 * scrollY 0 shows the first page and scrollY equal to the height shows the second.
 * dispatchTouchEvent sees every gesture before the children do. Once startsDrag allows it, the
 * layout takes the gesture over and follows the finger. On release it calls settle, which picks a
 * page, starts a Scroller animation that computeScroll plays out, and reports a change through
 * showPage. onSecondPage holds the page the layout rests on or is heading to.
 */
package com.lorsano.view.dragLayoutView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages, each as tall as this layout: the first child on top, the second below it. Pulling
 * up when the first page cannot scroll further moves to the second page; pulling down when the
 * second page is at its top moves back. A pull of more than a fifth of the height turns the page.
 */
public class DragLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private OnNextPageListener nextPageListener;
    private OnFirstPageListener firstPageListener;
    /**
     * Set as soon as a release decides the page, before the animation ends.
     */
    private boolean onSecondPage;
    private boolean dragging;
    private float downY;
    /**
     * Finger y and scrollY when the drag began; later moves scroll relative to these.
     */
    private float dragY;
    private int dragScroll;

    public interface OnNextPageListener {
        void onNextPage();
    }

    public interface OnFirstPageListener {
        void onFirstPage();
    }

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(OnNextPageListener listener) {
        nextPageListener = listener;
    }

    public void setTopPagerListener(OnFirstPageListener listener) {
        firstPageListener = listener;
    }

    /** Back to the first page at once. */
    public void backToTop() {
        // Stops a running animation first, so computeScroll does not move the layout away again.
        scroller.abortAnimation();
        scrollTo(0, 0);
        showPage(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // A third child would sit below the second, beyond the largest scroll the drag allows.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // After a re-layout on the second page, such as a height change, the scroll is pinned to
        // the new height unless an animation is still running.
        if (onSecondPage && scroller.isFinished()) {
            scrollTo(0, height);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = false;
                // A touch during the animation jumps straight to the page the animation was
                // heading to.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrollTo(0, onSecondPage ? getHeight() : 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(y - downY)) {
                    // The page takes over the gesture from the scroll view inside it.
                    dragging = true;
                    dragY = y;
                    dragScroll = getScrollY();
                    // Children get a cancel so the inner scroll view stops its own scrolling and
                    // click handling. Later moves return true and never reach them.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Moving the finger down lowers the scroll. Example: with height 1600, a drag
                    // starting at 1600 on the second page and a finger 400 down give 1200. The
                    // clamp keeps the value within the two pages.
                    scrollTo(0, Math.max(0, Math.min(getHeight(), dragScroll - (int) (y - dragY))));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean startsDrag(float dy) {
        if (getChildCount() < 2) {
            return false;
        }
        if (onSecondPage) {
            // dy is measured from the down point, not from the last move. Direction -1 asks
            // whether the second page can still scroll towards its top; 1 asks whether the first
            // page can still scroll towards its bottom.
            return dy > touchSlop && !canScroll(getChildAt(1), -1);
        }
        return dy < -touchSlop && !canScroll(getChildAt(0), 1);
    }

    /** Scroll views, lists and web views count; a small button or label whose padding overflows it does not. */
    private static boolean canScroll(View view, int direction) {
        if (view instanceof ViewGroup && view.canScrollVertically(direction)) {
            return true;
        }
        // Only visible descendants are searched, so a hidden scroll view does not block the page
        // turn.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void settle() {
        int height = getHeight();
        // Example with height 1600: from the first page, a scroll above 320 turns the page. The
        // second page is kept only while the scroll stays above 1280, so pulling down more than
        // 320 goes back.
        boolean second = onSecondPage ? getScrollY() > height - height / 5 : getScrollY() > height / 5;
        scroller.startScroll(0, getScrollY(), 0, (second ? height : 0) - getScrollY());
        // Triggers drawing, which calls computeScroll and starts stepping the Scroller.
        invalidate();
        showPage(second);
    }

    private void showPage(boolean second) {
        // Listeners fire only on a real change, so backToTop on the first page reports nothing.
        if (second == onSecondPage) {
            return;
        }
        onSecondPage = second;
        if (second) {
            if (nextPageListener != null) {
                nextPageListener.onNextPage();
            }
        } else if (firstPageListener != null) {
            firstPageListener.onFirstPage();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // Asks for another frame while the Scroller is still running.
            postInvalidate();
        }
    }
}
