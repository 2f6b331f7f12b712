/*
 * Raises an edit-list item's quantity by one on click, marks it as edited and redraws the list.
 * This happens only while the stock count store_real is present and above the quantity read when
 * getView built this listener. Otherwise it shows a "不能超过库存" toast.
 */
package com.lorsano.adapter;

import android.view.View;
import android.widget.Toast;

import com.lorsano.util.ToastUtil;

class QuantityIncreaseListener implements View.OnClickListener {
    final ShoppingEditAdapter adapter;
    final int position;
    int quantity;

    QuantityIncreaseListener(ShoppingEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        quantity = Integer.valueOf(adapter.goodsList.get(position).getQuantity());
    }

    @Override
    public void onClick(View v) {
        // For example, quantity 4 with store_real "5" becomes 5. The next click, on a freshly
        // bound listener reading 5, is refused. A null store_real always refuses.
        if (adapter.goodsList.get(position).getStore_real() != null && quantity < Integer.valueOf(adapter.goodsList
                .get(position).getStore_real())) {
            adapter.goodsList.get(position).setQuantity(Integer.toString((quantity + 1)));
            adapter.goodsList.get(position).setEditde(true);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(adapter.context, "不能超过库存", Toast.LENGTH_SHORT);
        }
    }
}
