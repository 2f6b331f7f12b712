/*
 * Recomputes the cart total through updateTotal whenever the cart adapter reports a change in
 * check state.
 */
package com.lorsano.fragment;

import com.lorsano.adapter.ShoppingCartAdapter;

class ShoppingAdapterRefreshListener implements ShoppingCartAdapter.OnCheckChangeListener {

    final ShoppingFragment fragment;

    ShoppingAdapterRefreshListener(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckChanged() {
        fragment.updateTotal();
    }
}
