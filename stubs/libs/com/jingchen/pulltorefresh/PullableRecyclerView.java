/*
 * Stand-in for the jingchen PullToRefreshLayout library (not the real library): a RecyclerView that can sit in a
 * PullToRefreshLayout. The app's adapter does its own load-more; finishLoading()/changeState(INIT) only reset the
 * loading state.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullableRecyclerView extends RecyclerView implements Pullable {
    public static final int INIT = 0;
    public static final int LOADING = 1;

    private int state = INIT;

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeState(int state) {
        this.state = state;
    }

    public void finishLoading() {
        changeState(INIT);
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return state != LOADING && !canScrollVertically(1);
    }
}
