/*
 * Starts removal of one favourite when its swipe-menu delete button is tapped: it shows the
 * loading dialog and then asks the owning adapter to send the delete request.
 */
package com.lorsano.adapter;

import android.view.View;

import com.lorsano.bean.CollectGoodsBaen;
import com.lorsano.util.DialogHelper;

class CollectDeleteClickListener implements View.OnClickListener {

    final CollectGoodsAdapter adapter;
    final int position;

    CollectDeleteClickListener(CollectGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed when the row is bound, and getView sets a new listener on each
        // bind, so it matches the row's current item.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showLoadingDialog(adapter.context, "");
        // The item is looked up at click time, so it reflects the list as it is when tapped.
        CollectGoodsBaen item = adapter.goods.get(position);
        adapter.deleteFavorite(item);
    }
}
