/*
 * After a delete in the edit adapter, checks the count of the cart adapter, which
 * ShoppingGoodsCallback gives the same goodsList. When that count is zero it shows the empty views
 * and hides clearingLayout, and it then recomputes the total.
 */
package com.lorsano.fragment;

import android.view.View;

import com.lorsano.adapter.ShoppingEditAdapter;

class ShoppingFooterEmptyListener implements ShoppingEditAdapter.OnDeleteListener {

    final ShoppingFragment fragment;

    ShoppingFooterEmptyListener(ShoppingFragment fragment) {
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
