/*
 * Toggles the isChoose flag of the edit-list item at this listener's position when its checkbox is
 * clicked. It then calls the adapter's check-change listener if one is registered.
 */
package com.lorsano.adapter;

import android.view.View;

class EditCheckClickListener implements View.OnClickListener {
    final ShoppingEditAdapter adapter;
    /**
     * Index into the adapter's goodsList, fixed when getView binds the row; each bind builds a new
     * listener.
     */
    final int position;

    EditCheckClickListener(ShoppingEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //切换商品的选中状态
        if (adapter.goodsList.get(position).isChoose) {
            adapter.goodsList.get(position).setChoose(false);
        } else {
            adapter.goodsList.get(position).setChoose(true);
        }
        //通知选中状态变化
        if (adapter.checkChangeListener != null) {
            adapter.checkChangeListener.onCheckChanged();
        }
    }
}
