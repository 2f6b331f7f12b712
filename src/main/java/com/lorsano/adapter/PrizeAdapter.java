/*
 * Binds prize entries into prize_adapter_layout rows through BaseRecyclerAdapter, which calls
 * convert for each item. Each row shows the entry's title, its content text and an image loaded
 * from its img url.
 */
package com.lorsano.adapter;

import android.content.Context;

import com.lorsano.R;
import com.lorsano.bean.PrizeContentBean;
import com.lorsano.view.recycler.BaseRecyclerAdapter;
import com.lorsano.view.recycler.RecyclerViewHolder;

public class PrizeAdapter extends BaseRecyclerAdapter<PrizeContentBean.DataEntity.ListEntity> {
    public PrizeAdapter(Context context) {
        super(context, R.layout.prize_adapter_layout, null);
    }

    @Override
    protected void convert(RecyclerViewHolder viewHolder, PrizeContentBean.DataEntity.ListEntity entity) {
        // The casts select the CharSequence overload of setText.
        viewHolder.setText(R.id.tv_prize_adapter_title, (CharSequence) entity.getTitle());
        viewHolder.setText(R.id.tv_prize_adapter_content, (CharSequence) entity.getContent());
        viewHolder.setImageUrl(R.id.iv_prize_adapter, entity.getImg());
    }
}
