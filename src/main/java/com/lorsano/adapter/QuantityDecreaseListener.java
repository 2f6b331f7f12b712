/*
 * Lowers an edit-list item's quantity by one on click, never below 1, marks it as edited and
 * redraws the list. The starting quantity is parsed when getView builds the listener. Because a
 * redraw binds a fresh listener, the next click sees the new value.
 */
package com.lorsano.adapter;

import android.view.View;

class QuantityDecreaseListener implements View.OnClickListener {
    final ShoppingEditAdapter adapter;
    final int position;
    int quantity;

    QuantityDecreaseListener(ShoppingEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        quantity = Integer.valueOf(adapter.goodsList.get(position).getQuantity());
    }

    @Override
    public void onClick(View v) {
        if (quantity > 1) {
            adapter.goodsList.get(position).setQuantity(Integer.toString((quantity - 1)));
            adapter.goodsList.get(position).setEditde(true);
            adapter.notifyDataSetChanged();
        }
    }
}
