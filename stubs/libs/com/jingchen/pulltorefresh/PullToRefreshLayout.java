/*
 * Stand-in for the jingchen PullToRefreshLayout library (not the real library), written from the app's callers.
 * The layout file gives either one child (the content; header and footer are built here as TextViews) or three
 * children (header, content, footer). Pull down past the header while the content canPullDown() and release:
 * onRefresh(this); pull up past the footer while it canPullUp() and release: onLoadMore(this).
 * refreshFinish/loadmoreFinish(SUCCEED or FAIL) show the result and hide the header/footer 1 s later.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.droidsonroids.gif.GifDrawable;

public class PullToRefreshLayout extends RelativeLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2,
            RELEASE_TO_LOAD = 3, LOADING = 4, DONE = 5;

    public boolean mPullUpEnable = true;
    private boolean mPullDownEnable = true;
    private int state = INIT;
    private OnPullListener listener;
    private View header, content, footer;
    private TextView headText, footText;   // the built-in labels; null when the layout or caller gives its own view
    private final int dist;                // pull distance that arms a refresh/load, also header/footer height
    private float offset;                  // > 0 pulled down, < 0 pulled up
    private float lastY;
    private boolean pulling;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dist = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 3) {
            header = getChildAt(0);
            content = getChildAt(1);
            footer = getChildAt(2);
        } else {
            content = getChildAt(0);
            header = headText = label("下拉刷新");
            footer = footText = label("上拉加载更多");
            addView(header);
            addView(footer);
        }
    }

    private TextView label(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dist));
        return tv;
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public View getPullableView() {
        return content;
    }

    public void setPullDownEnable(boolean enable) {
        mPullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    public void setCustomLoadmoreView(View view) {
        removeView(footer);
        footer = view;
        footText = null;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, dist));
    }

    public void setGifRefreshView(GifDrawable drawable) {
        setIcon(headText, drawable);
    }

    public void setGifLoadmoreView(GifDrawable drawable) {
        setIcon(footText, drawable);
    }

    private void setIcon(TextView label, GifDrawable drawable) {
        if (label != null) {
            drawable.setBounds(0, 0, dist * 2 / 3, dist * 2 / 3);
            label.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void refreshFinish(int result) {
        finish(REFRESHING, headText, result == SUCCEED ? "刷新成功" : "刷新失败");
    }

    public void loadmoreFinish(int result) {
        finish(LOADING, footText, result == SUCCEED ? "加载成功" : "加载失败");
    }

    private void finish(int expected, TextView label, String text) {
        if (state != expected) {
            return;
        }
        state = DONE;
        setText(label, text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == DONE) {
                    moveTo(0, INIT);
                }
            }
        }, 1000);
    }

    private boolean canPull(boolean down) {
        if (content instanceof Pullable) {
            return down ? ((Pullable) content).canPullDown() : ((Pullable) content).canPullUp();
        }
        return content != null && !content.canScrollVertically(down ? -1 : 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
                    break;
                }
                if (offset > 0 || (offset == 0 && dy > 0 && mPullDownEnable && canPull(true))) {
                    float o = Math.max(0, offset + dy / 2);
                    moveTo(o, o >= dist ? RELEASE_TO_REFRESH : INIT);
                } else if (offset < 0 || (offset == 0 && dy < 0 && mPullUpEnable && canPull(false))) {
                    float o = Math.min(0, offset + dy / 2);
                    moveTo(o, o <= -dist ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                if (!pulling) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    moveTo(dist, REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    moveTo(-dist, LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else if (state == INIT && offset != 0) {
                    moveTo(0, INIT);
                }
                if (pulling) {
                    pulling = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void moveTo(float o, int newState) {
        offset = o;
        if (newState != state) {
            state = newState;
            switch (newState) {
                case INIT:
                    setText(headText, "下拉刷新");
                    setText(footText, "上拉加载更多");
                    break;
                case RELEASE_TO_REFRESH:
                    setText(headText, "释放立即刷新");
                    break;
                case REFRESHING:
                    setText(headText, "正在刷新...");
                    break;
                case RELEASE_TO_LOAD:
                    setText(footText, "释放立即加载");
                    break;
                case LOADING:
                    setText(footText, "正在加载...");
                    break;
            }
        }
        requestLayout();
    }

    private static void setText(TextView label, String text) {
        if (label != null) {
            label.setText(text);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int top = (int) offset;
        int bottom = top + content.getMeasuredHeight();
        header.layout(0, top - header.getMeasuredHeight(), header.getMeasuredWidth(), top);
        content.layout(0, top, content.getMeasuredWidth(), bottom);
        footer.layout(0, bottom, footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
