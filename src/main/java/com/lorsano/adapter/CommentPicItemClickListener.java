/*
 * Passes a tap on a comment photo cell to the adapter's listener, together with the product row
 * that owns the grid.
 */
package com.lorsano.adapter;

import android.view.View;
import android.widget.AdapterView;

class CommentPicItemClickListener implements AdapterView.OnItemClickListener {

    final CommentAdapter adapter;
    /**
     * The product row index captured at bind time; the tapped cell index comes from the grid
     * itself.
     */
    final int position;

    CommentPicItemClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
        // With no listener registered, taps on photo cells do nothing.
        if (adapter.listener != null) {
            adapter.listener.onPicClick(view, position, itemPosition);
        }
    }
}
