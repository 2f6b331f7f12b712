/*
 * Turns a row click into a list index by subtracting the adapter's header count, then passes it to
 * the item listener and the child listener, each only when set.
 */
package com.lorsano.view.recycler;

import android.view.View;

/**
 * Row click of a BaseRecyclerAdapter item, passed on with its list index.
 */
class RecyclerItemClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter<?> adapter;
    final RecyclerViewHolder holder;

    RecyclerItemClickListener(BaseRecyclerAdapter<?> adapter, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int adapterPosition = holder.getAdapterPosition();
        int position = adapterPosition - adapter.getHeaderLayoutCount();
        // -1 is RecyclerView.NO_POSITION, returned while the row is being removed or is not yet
        // laid out. A negative position would be a header row.
        if (adapterPosition == -1 || position < 0) {
            return;
        }
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
        if (adapter.childClickListener != null) {
            adapter.childClickListener.onChildClick(v, position);
        }
    }
}
