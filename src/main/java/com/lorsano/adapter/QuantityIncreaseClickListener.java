/*
 * Handles the plus button on a product row. It raises the goods' quantity by one, with no upper
 * bound and no stock check. It then redraws the list and notifies the quantity listener, if set.
 */
package com.lorsano.adapter;

import android.view.View;

import com.lorsano.bean.SymptomGoodsInfoBean;

class QuantityIncreaseClickListener implements View.OnClickListener {
    final SymptomResultAdapter adapter;
    final SymptomGoodsInfoBean goods;

    QuantityIncreaseClickListener(SymptomResultAdapter adapter, SymptomGoodsInfoBean goods) {
        this.adapter = adapter;
        this.goods=goods;
    }

    @Override
    public void onClick(View v) {
        goods.setQuantity(goods.getQuantity() + 1);
        adapter.notifyDataSetChanged();
        if (adapter.quantityListener != null) {
            adapter.quantityListener.onQuantityChanged();
        }
    }
}
