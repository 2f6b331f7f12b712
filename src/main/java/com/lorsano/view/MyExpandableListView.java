/*
 * Splits a vertical drag between the list and its parent, and reports when more items should be
 * loaded. dispatchTouchEvent records where a gesture starts. If the list was at its top and the
 * finger moves down, it hands the rest of that gesture to the parent; otherwise it asks the parent
 * not to intercept. onTouchEvent and onScrollChanged call checkLoadMore, which calls the listener
 * once the last row shows. After that, loading is blocked until resetLoadState runs and the finger
 * is lifted again.
 */
package com.lorsano.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.jingchen.pulltorefresh.Pullable;

/**
 * 自定义ExpandListview,拦截scroll事件，，防止与内部的Listview滑动冲突
 */
public class MyExpandableListView extends ExpandableListView implements Pullable {
	public MyExpandableListView(Context context) {
		super(context);
	}

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	boolean atTopOnDown = true;
	float downY = 0;
	boolean interceptAllowed = true;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//按下时记录位置；列表处于顶部且向下拖动时交给父布局处理，
		//否则通知父布局不要拦截
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
			interceptAllowed = true;
			atTopOnDown = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (!interceptAllowed) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			} else if (atTopOnDown && ev.getRawY() - downY > 2) {
				interceptAllowed = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		}
		// For down events and other moves, the parent is told not to intercept for as long as
		// interceptAllowed stays true.
		getParent().requestDisallowInterceptTouchEvent(interceptAllowed);
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop() {//没有子项时,应由自己动
		// Compares the first child's top with this view's own top coordinate, allowing up to 2 px
		// of difference.
		return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && Math.abs(getChildAt(0).getTop() - getTop()) < 2);
	}

	public static final int STATE_IDLE = 0;
	public static final int STATE_LOADING = 1;
	public View extraView;
	private int loadState = STATE_IDLE;
	private OnLoadListener loadListener;
	private boolean loadEnabled = true;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_UP:
				// Load checks are off while the finger is down or moving and come back on at lift.
				// So a load can only start at lift or from scrolling after it.
				loadEnabled = true;
				checkLoadMore();
				break;
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				loadEnabled = false;
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		checkLoadMore();
	}

	@Override
	public boolean isFocused() {//防止自动下滚
		return true;
	}

	private void checkLoadMore() {
		if (isAtBottom() && loadListener != null && loadState != STATE_LOADING && loadEnabled) {
			// STATE_LOADING blocks further calls until resetLoadState, which the listener may call
			// before it returns.
			setLoadState(STATE_LOADING);
			loadEnabled = false;
			loadListener.onLoadMore(this);
		}
	}

	private void setLoadState(int state) {
		loadState = state;
		switch (state) {
			case STATE_IDLE:
				loadEnabled = true;
				break;
			case STATE_LOADING:
				loadEnabled = false;
				break;
		}
	}

	public boolean isAtBottom() {
		// True once any part of the last row is visible, meaning its top is above the list's
		// measured height; an empty list counts as being at the bottom.
		return getCount() == 0 || (getLastVisiblePosition() == getCount() - 1 && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getTop() < getMeasuredHeight());
	}

	public void resetLoadState() {
		setLoadState(STATE_IDLE);
		// loadEnabled stays false after going idle, so the next load waits for a finger lift in
		// onTouchEvent to switch it back on.
		loadEnabled = false;
	}

	@Override
	public boolean canPullDown() {
		return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean canPullUp() {
		// Unlike isAtBottom, this needs the last row's bottom edge to lie fully inside the list.
		return getCount() == 0 || (getLastVisiblePosition() == getCount() - 1 && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight());
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	public static interface OnLoadListener {
		public void onLoadMore(MyExpandableListView listView);
	}

}
