/*
 * After a delete in the cart adapter, shows the empty views and hides clearingLayout once the
 * adapter has no items, then recomputes the total through updateTotal in every case.
 */
package com.lorsano.fragment;

import android.view.View;

import com.lorsano.adapter.ShoppingCartAdapter;

class ShoppingAdapterEmptyListener implements ShoppingCartAdapter.OnDeleteListener {

    final ShoppingFragment fragment;

    ShoppingAdapterEmptyListener(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete() {
        if (fragment.cartAdapter.getCount() < 1) {
            fragment.emptyText.setVisibility(View.VISIBLE);
            fragment.emptyImage.setVisibility(View.VISIBLE);
            fragment.clearingLayout.setVisibility(View.GONE);
        }
        fragment.updateTotal();
    }
}
