/*
 * Fills a grid with goods from a JSON reply. onResponse casts the data to String and hands it to
 * handleResponse, which runs the base class's handling and then reads "rsp". Only when rsp is
 * "succ" does it take the list under data then item. A new ClassifyAdapter is attached with those
 * items, along with a click listener built from this callback and the same list.
 */
package com.lorsano.util;

import android.content.Context;
import android.widget.GridView;

import com.lorsano.adapter.ClassifyAdapter;
import com.lorsano.bean.Homeitem;
import com.lorsano.callback.StringResponseCallback;

import java.util.List;

import okhttp3.Call;

final class RandomGoodsCallback extends StringResponseCallback {
    final GridView gridView;
    final Context context;

    RandomGoodsCallback(final GridView gridView, final Context context) {
        this.gridView = gridView;
        this.context = context;
    }

    @Override
    public void onResponse(final Object data, final int stateCode) {
        handleResponse((String) data, stateCode);
    }

    @Override
    public void handleResponse(final String json, final int statusCode) {
        super.handleResponse(json, statusCode);
        final String rsp = JsonUtils.getStringPath(json, "rsp");
        if (rsp != null) {
            if (rsp.equals("succ")) {
            	final List<Homeitem> homeItems = JsonUtils.fromJsonListPath(json, Homeitem.class, "data", "item");
            	final ClassifyAdapter adapter = new ClassifyAdapter();
  
            	// Nothing changes when the grid is null or the list could not be read.
            	if(gridView != null && homeItems != null){
            		gridView.setAdapter(adapter);
                	adapter.setItems(homeItems);
                	adapter.notifyDataSetChanged();
                	gridView.setOnItemClickListener(new HomeItemClickListener(this, homeItems));
            	}
            }
        }
    }


    @Override
    public void onError(final Call call, final Exception e, final int stateCode) {
        super.onError(call, e, stateCode);
    }
}
