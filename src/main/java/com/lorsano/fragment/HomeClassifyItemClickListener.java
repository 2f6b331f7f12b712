/*
 * Opens goods details for a tapped cell in one of the home category grids. The listener holds the
 * list it was built with, whose positions must match the grid's cells, and sends the tapped item's
 * product_id as the SKU id.
 */
package com.lorsano.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.bean.HomeClassifyBean;

import java.util.List;

class HomeClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;
    /**
     * Raw list; each element is cast to HomeClassifyBean when clicked.
     */
    final List items;

    HomeClassifyItemClickListener(HomeFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String product_id = ((HomeClassifyBean) items.get(position)).getProduct_id();
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsAct.class);
        intent.putExtra("sku_id", product_id);
        fragment.startActivity(intent);
    }
}
