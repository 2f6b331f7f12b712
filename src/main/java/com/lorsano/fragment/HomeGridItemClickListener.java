/*
 * Opens goods details for a tapped home grid cell. It looks up the item by position in
 * fragment.gridItems and sends its product_id under the sku_id key, so positions must stay in step
 * with the items HomeGridCallback appends.
 */
package com.lorsano.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.bean.HomeGridBean;

class HomeGridItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeGridItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String product_id = ((HomeGridBean.DataEntity.ContentEntity.ListEntity) fragment.gridItems.get(position)).getProduct_id();
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsAct.class);
        intent.putExtra("sku_id", product_id);
        fragment.startActivity(intent);
    }
}
