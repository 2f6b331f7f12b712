/*
 * Stand-in for the jingchen PullToRefreshLayout library (not the real library): a ScrollView that loads more by
 * itself. Once the finger has been lifted and the view is scrolled to its bottom, onLoad(this) is called once;
 * finishLoading() arms it again.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable {
    private OnLoadListener loadListener;
    private boolean loading;
    private boolean released;

    public PullableScrollView(Context context, AttributeSet attrs) {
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
        if (released && !loading && loadListener != null && getChildCount() > 0 && canPullUp()) {
            loading = true;
            loadListener.onLoad(this);
        }
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() <= 0;
    }

    @Override
    public boolean canPullUp() {
        return getChildCount() == 0 || getScrollY() + getHeight() >= getChildAt(0).getHeight();
    }

    public interface OnLoadListener {
        void onLoad(PullableScrollView view);
    }
}
