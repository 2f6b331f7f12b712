/*
 * Opens goods details for a tapped item in the classify fragment's list. The item's skus field is
 * JSON text parsed into a Homeskus list. Only the first SKU's id and iid are sent, and a null or
 * empty list makes the tap do nothing.
 */
package com.lorsano.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.bean.Homeitem;
import com.lorsano.bean.Homeskus;
import com.lorsano.util.JsonUtils;

import java.util.List;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifyFragment fragment;

    ClassifyItemClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the container's item list directly, so the two must stay in step.
        Homeitem homeitem = (Homeitem) fragment.homeContainer.getItem().get(position);
        String skus = homeitem.getSkus();
        List<Homeskus> listSkus = JsonUtils.fromJsonList(skus, Homeskus.class);
        if (null != listSkus && listSkus.size() > 0) {
            String sku_id = listSkus.get(0).getSku_id();
            String iid = listSkus.get(0).getIid();
            Intent intent = new Intent(fragment.getActivity(), GoodsDetailsAct.class);
            intent.putExtra("sku_id", sku_id);
            intent.putExtra("iid", iid);
            fragment.startActivity(intent);
        }
    }
}
