package com.lorsano.view.dragLayoutView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the top page of a DragLayout that reports its scroll position, with its own
 * width as the fifth value.
 */
public class CustScrollTopView extends ScrollView {

    private OnScrollChangedListenerDown scrollListener;

    public interface OnScrollChangedListenerDown {
        void onScrollChangedListener_down(int l, int t, int oldl, int oldt, int w);
    }

    public CustScrollTopView(Context context) {
        super(context);
    }

    public CustScrollTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListenerDown listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChangedListener_down(l, t, oldl, oldt, getWidth());
        }
    }
}
