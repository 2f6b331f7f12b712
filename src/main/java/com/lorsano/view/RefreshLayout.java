/*
 * Adds pull-up loading to a ListView placed as the first child of a SwipeRefreshLayout. The list
 * is found on the first layout and gets this layout as its scroll listener. dispatchTouchEvent
 * records the finger's start and latest vertical position. On finger lift and on every list
 * scroll, a load starts when three things hold: the last item is visible, no load is running, and
 * the finger moved up at least the touch slop. Starting a load adds a footer and calls the
 * listener; the caller ends it with setLoading(false), which removes the footer and clears the
 * recorded positions.
 */
package com.lorsano.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private ListView listView;
    private boolean loading = false;
    private int downY;
    private int upY;
    /**
     * Least upward travel in pixels, from the platform's scaled touch slop, that counts as a drag.
     */
    private int touchSlop;
    private View footerView;
    private LoadListener loadListener;

    public interface LoadListener {
        public void onLoad();
    }

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 初始化滚动脚底view
        footerView = LayoutInflater.from(context).inflate(
                com.lorsano.R.layout.auto_load_footer, null, false);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The list is looked up on the first layout, and again on later layouts for as long as it
        // has not been found.
        if (listView == null) {
            // 获取ListView控件的对象
            getListView();
        }
    }

    private void getListView() {
        int childs = getChildCount();
        if (childs > 0) {
            // Only the first child is examined, and only a ListView is taken; otherwise listView
            // stays null and isAtListEnd keeps returning false.
            View childView = getChildAt(0);
            // 判断子view是否是ListView
            if (childView instanceof ListView) {
                listView = (ListView) childView;
                listView.setOnScrollListener(this);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Positions are recorded before the event is passed on, and super.dispatchTouchEvent is
        // called for every event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指放下时记录屏幕坐标值
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 当手指抬起时判断是否需要触发加载
                if (shouldTriggerLoad()) {
                    triggerLoad();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                upY = (int) event.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean shouldTriggerLoad() {
        return isAtListEnd() && !loading && isDragEnough();
    }

    private boolean isAtListEnd() {
        // 判断是否已经滚动到了底部
        if (listView != null && listView.getAdapter() != null) {
            return listView.getLastVisiblePosition() == (listView.getAdapter().getCount() - 1);
        }
        return false;
    }

    /**
     * downY minus upY is positive for upward finger travel. For example, a down at 800 and a last
     * move at 700 give 100, which is enough whenever touchSlop is 100 or less.
     */
    private boolean isDragEnough() {
        // 判断手指滑动距离是否满足
        return (downY - upY) >= touchSlop;
    }

    private void triggerLoad() {
        if (loadListener != null) {
            setLoading(true);
            loadListener.onLoad();
        }
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
        if (loading) {
            // Needs listView to have been found already, which happens during layout.
            listView.addFooterView(footerView);
        } else {
            listView.removeFooterView(footerView);
            // Resetting both positions means the next load needs a fresh down and move.
            downY = 0;
            upY = 0;
        }
    }

    public void setOnLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Scroll callbacks, including those after the finger lifts, reuse the positions recorded
        // by the last gesture.
        if (shouldTriggerLoad()) {
            triggerLoad();
        }
    }
}
