/*
 * Lets each SlideListItem row be dragged sideways by touch while keeping normal list scrolling and
 * clicks. dispatchTouchEvent follows one gesture at a time. ACTION_DOWN finds the row under the
 * finger and closes any other open row. ACTION_MOVE decides, once the finger passes the touch
 * slop, whether the gesture is a vertical scroll or a horizontal slide. ACTION_UP or ACTION_CANCEL
 * lets the row settle, and the row is kept as openItem if it opened. The recycler listener resets
 * rows as they go to the scrap heap, so a reused row does not keep an open state.
 */
package com.lorsano.view.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView whose rows (built by SlideListAdapter) slide sideways to uncover their back views, e.g.
 * a delete button. One row is open at a time; touching another row closes it. Inside a ScrollView
 * the list is as tall as all its rows.
 */
public class SlideListView extends ListView implements AbsListView.RecyclerListener {

    static final String TAG = "SlideListView";

    private int touchSlop;
    private SlideListItem touchedItem;
    private SlideListItem openItem;
    private boolean sliding;
    private float downX, downY;
    private int startOffset;

    public SlideListView(Context context) {
        super(context);
        init(context);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRecyclerListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height, as a ScrollView parent passes it, becomes a very large AT_MOST
        // limit so ListView measures all rows instead of one; shifting by 2 keeps the size out of
        // the bits MeasureSpec uses for the mode.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // These deltas come from the previous down point; on ACTION_DOWN they are stale and
        // unused.
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                touchedItem = itemAt((int) downX, (int) downY);
                if (openItem != null && openItem != touchedItem) {
                    openItem.close();
                    openItem = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!sliding && touchedItem != null) {
                    // A vertical move wins ties, so a drag at exactly 45 degrees scrolls the list
                    // rather than sliding the row.
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
                        touchedItem = null;// a vertical scroll: no sliding in this gesture
                    } else if (Math.abs(dx) > touchSlop) {
                        sliding = true;
                        startOffset = touchedItem.slideItem.offset;
                        // Resetting the origin makes the row start moving from where the slop was
                        // crossed, instead of jumping by the slop distance.
                        downX = ev.getX();
                        dx = 0;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);// keep a ScrollView around from taking it
                        }
                        // The list's own handling gets a cancel copy so it drops its pressed state
                        // and scroll tracking for this gesture; the later move events return
                        // before reaching it.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (sliding) {
                    touchedItem.slideTo(startOffset + (int) dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    // Returning true keeps the release from reaching the list, so no row click
                    // fires at the end of a slide.
                    openItem = touchedItem.settle() ? touchedItem : null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private SlideListItem itemAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SlideListItem ? (SlideListItem) child : null;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view instanceof SlideListItem) {
            ((SlideListItem) view).reset();
            if (view == openItem) {
                openItem = null;
            }
        }
    }
}
