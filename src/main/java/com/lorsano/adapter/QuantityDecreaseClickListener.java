/*
 * Handles the minus button on a product row. It lowers the goods' quantity by one, redraws the
 * list so the new count shows, then tells the quantity listener, if one is set.
 */
package com.lorsano.adapter;

import android.view.View;

import com.lorsano.bean.SymptomGoodsInfoBean;

class QuantityDecreaseClickListener implements View.OnClickListener {
    final SymptomResultAdapter adapter;
    final SymptomGoodsInfoBean goods;

    QuantityDecreaseClickListener(SymptomResultAdapter adapter, SymptomGoodsInfoBean goods) {
        this.adapter = adapter;
        this.goods=goods;
    }

    @Override
    public void onClick(View v) {
        // The quantity never goes below 1. At 1 the click does nothing: no redraw and no listener
        // call.
        if (goods.getQuantity() > 1) {
            goods.setQuantity(goods.getQuantity() - 1);
            adapter.notifyDataSetChanged();
            if (adapter.quantityListener != null) {
                adapter.quantityListener.onQuantityChanged();
            }
        }
    }
}
