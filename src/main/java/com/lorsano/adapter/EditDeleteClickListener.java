/*
 * Deletes an edit-list row on click. A logged-in user gets a server removal through the adapter's
 * removeFromCart, and the row stays until EditRemoveCallback reports success. Otherwise the item
 * is deleted from the local ShoppingCartDb and dropped from the list at once.
 */
package com.lorsano.adapter;

import android.view.View;

import com.lorsano.cart.ShoppingCartDb;
import com.lorsano.util.PreferenceStore;

class EditDeleteClickListener implements View.OnClickListener {
    final ShoppingEditAdapter adapter;
    final int position;

    EditDeleteClickListener(ShoppingEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to false, so a missing "islogin" entry takes the local path.
        boolean isLogin = PreferenceStore.getInstance(adapter.context).getBoolean("islogin", false);
        if (isLogin) {
            adapter.removeFromCart(adapter.goodsList.get(position));
        } else {
            //未登录，从本地删除
            ShoppingCartDb.getInstance(adapter.context).delete(adapter.goodsList.get(position));
            adapter.goodsList.remove(adapter.goodsList.get(position));
            adapter.notifyDataSetChanged();
        }
    }
}
