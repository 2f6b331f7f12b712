/*
 * Opens GoodsDetailsAct for a tapped cart row, passing its goods id as "iid" and its product id as
 * "sku_id", and records the row as currentGoods.
 */
package com.lorsano.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.bean.ShoppingGoodsBean;

class ShoppingItemClickListener implements AdapterView.OnItemClickListener {

    final ShoppingFragment fragment;

    ShoppingItemClickListener(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into goodsList, so list rows must map one to one
        // onto goodsList with no header rows.
        fragment.currentGoods = fragment.goodsList.get(position);
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsAct.class);
        intent.putExtra("iid", fragment.currentGoods.getGoods_id());
        intent.putExtra("sku_id", fragment.currentGoods.getProduct_id());
        fragment.startActivity(intent);
    }
}
