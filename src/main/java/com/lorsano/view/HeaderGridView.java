/*
 * Wraps the caller's adapter in HeaderAdapter, which puts numColumns cells in front of the real
 * items for each header, so item positions shift by headers times columns. The grid measures
 * first, then updates numColumns and refreshes when the column count changes. The headers list and
 * the wrapper are shared by addHeaderView, performItemClick and the adapter, which reads the list
 * live.
 */
package com.lorsano.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above the adapter's cells. Each header fills one row: the
 * first cell holds it at the grid's inner width, the other cells are invisible spacers of the same
 * height. Headers may be added before or after setAdapter. Item clicks report adapter positions
 * (headers not counted).
 */
public class HeaderGridView extends GridView {

    private final List<View> headers = new ArrayList<>();
    private HeaderAdapter wrapper;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View header) {
        // The frame forces the header to the grid's inner width, since a plain cell would get only
        // one column's width.
        FrameLayout frame = new FullWidthFrame(getContext());
        frame.addView(header);
        headers.add(frame);
        if (wrapper != null) {
            // Refreshes the grid so the new row appears. Before setAdapter there is nothing to
            // refresh, and the list is read when the adapter is first asked for its count.
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter clears the wrapper, and headers then add no rows.
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count is known only after measuring; the header rows depend on it.
        int columns = Math.max(1, getNumColumns());
        if (wrapper != null && wrapper.numColumns != columns) {
            wrapper.numColumns = columns;
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        int cells = wrapper == null ? 0 : wrapper.headerCells();
        // Header cells never dispatch and return false. Other positions are shifted to adapter
        // positions: with 2 headers and 3 columns, position 7 becomes 1.
        return position >= cells && super.performItemClick(view, position - cells, id);
    }

    /** Measures its header at the grid's width less padding, whatever the column width. */
    private class FullWidthFrame extends FrameLayout {
        FullWidthFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth();
            // Before the grid has a measured width, falls back to the width the cell was offered.
            width = width > 0 ? width - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight()
                    : MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Fills the rest of a header row, as tall as the header so the next row starts below it. */
    private static class Spacer extends View {
        final View header;

        Spacer(View header) {
            super(header.getContext());
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the header's last measured height, so the spacer matches the header in its
            // row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        final ListAdapter adapter;
        /**
         * Held at 1 or more so the division and modulo in getView stay valid; onMeasure replaces
         * it with the measured count.
         */
        int numColumns = Math.max(1, getNumColumns());

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        int headerCells() {
            return headers.size() * numColumns;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            // Also registers with the wrapped adapter, so its notifyDataSetChanged reaches the
            // grid directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int index = position - headerCells();
            return index < 0 ? null : adapter.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = position - headerCells();
            return index < 0 ? -1 : adapter.getItemId(index);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header cells are disabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = position - headerCells();
            return index >= 0 && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - headerCells();
            // Header cells use ITEM_VIEW_TYPE_IGNORE so the grid does not recycle them into item
            // positions. The view type count is therefore the wrapped adapter's alone.
            return index < 0 ? ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - headerCells();
            if (index >= 0) {
                return adapter.getView(index, convertView, parent);
            }
            // With 3 columns, position 4 maps to header 4 / 3 = 1 and column 4 % 3 = 1, so it gets
            // a spacer. The header view itself is returned at column 0, and a new Spacer is made
            // on each call.
            View header = headers.get(position / numColumns);
            return position % numColumns == 0 ? header : new Spacer(header);
        }
    }
}
