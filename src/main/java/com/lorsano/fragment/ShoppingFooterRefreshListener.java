/*
 * Recomputes the cart total through updateTotal whenever the edit adapter reports a change in
 * check state.
 */
package com.lorsano.fragment;

import com.lorsano.adapter.ShoppingEditAdapter;

class ShoppingFooterRefreshListener implements ShoppingEditAdapter.OnCheckChangeListener {

    final ShoppingFragment fragment;

    ShoppingFooterRefreshListener(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckChanged() {
        fragment.updateTotal();
    }
}
