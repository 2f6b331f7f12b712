package com.lorsano.view.recycler;

import android.content.Context;
import android.util.SparseIntArray;

import java.util.List;

/**
 * BaseRecyclerAdapter whose items have several layouts: each item's getItemType() is its view
 * type, mapped to a layout by addItemType.
 */
public abstract class MultiItemAdapter<T extends MultiItemEntity> extends BaseRecyclerAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiItemAdapter(Context context, List<T> data) {
        super(context, 0, data);
    }

    protected void addItemType(int viewType, int layoutResId) {
        layouts.put(viewType, layoutResId);
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    @Override
    int getViewType(T item) {
        return item.getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
