package com.lorsano.view.slidelistview;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Adapter for SlideListView. Each row is a front layout over optional left and right back layouts
 * that the row uncovers when it slides (0 = none). Subclasses name the layouts either
 * getFrontViewId / getLeftBackViewId / getRightBackViewId or getContentLayout / getMenuLayout
 * (content = front, menu = right back), and build rows with createConvertView or createSlideView.
 */
public abstract class SlideListAdapter extends BaseAdapter {

    private final Context context;

    public SlideListAdapter(Context context) {
        this.context = context;
    }

    public int getFrontViewId(int position) {
        return 0;
    }

    public int getLeftBackViewId(int position) {
        return 0;
    }

    public int getRightBackViewId(int position) {
        return 0;
    }

    public int getContentLayout(int position) {
        return getFrontViewId(position);
    }

    public int getMenuLayout(int position) {
        return getRightBackViewId(position);
    }

    /** Only mode 0 exists: the row slides towards whichever back layouts it has. */
    public int getSwipeMode(int position) {
        return 0;
    }

    protected View createConvertView(int position) {
        return new SlideListItem(context, getContentLayout(position), getLeftBackViewId(position), getMenuLayout(position));
    }

    protected View createSlideView(int position) {
        return createConvertView(position);
    }
}
