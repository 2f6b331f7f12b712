/*
 * Stand-in for the jingchen PullToRefreshLayout library (not the real library): a ListView that loads more by
 * itself. Once the finger has been lifted and the list stands at its last row, onLoad(this) is called once;
 * finishLoading() arms it again.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {
    private OnLoadListener loadListener;
    private boolean loading;
    private boolean released;   // a touch has ended; layout passes before any touch do not load

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void finishLoading() {
        loading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        released = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        checkLoad();
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkLoad();
    }

    private void checkLoad() {
        if (released && !loading && loadListener != null && getCount() > 0 && canPullUp()) {
            loading = true;
            loadListener.onLoad(this);
        }
    }

    @Override
    public boolean canPullDown() {
        return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        int last = getLastVisiblePosition();
        return last == getCount() - 1 && getChildAt(last - getFirstVisiblePosition()) != null
                && getChildAt(last - getFirstVisiblePosition()).getBottom() <= getHeight();
    }

    public interface OnLoadListener {
        void onLoad(PullableListView pullableListView);
    }
}
