/*
 * Fills a grid of home-page products. Each cell shows a thumbnail through the shared image loader,
 * the product name, a price formatted by CommonUtil.formatPriceSpan and a flash-sale label while a
 * sale is running. Views are bound once per inflated cell by ButterKnife into the static
 * ViewHolder, which is then stored in the cell's tag for recycling. setItems swaps the list
 * without notifying the grid.
 */
package com.lorsano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.HomeGridBean;
import com.lorsano.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeGridInfoAdapter extends BaseAdapter {

    private List<HomeGridBean.DataEntity.ContentEntity.ListEntity> items = new ArrayList<>();

    public List<HomeGridBean.DataEntity.ContentEntity.ListEntity> getItems() {
        return items;
    }

    public void setItems(List<HomeGridBean.DataEntity.ContentEntity.ListEntity> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homegrid_adapter, parent, false);
            holder = new ViewHolder();
            // ButterKnife fills the holder's @Bind fields from the new cell through the generated
            // ViewBinder.
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeGridBean.DataEntity.ContentEntity.ListEntity listEntity = items.get(position);
        holder.mRecommend.setText(listEntity.getName());
        holder.mPrice.setText(CommonUtil.formatPriceSpan(listEntity.getPrice()));
        String thumb_image = listEntity.getThumb_image();
        GlobalApplication.getInstance().getImageLoader().displayImage(thumb_image, holder.mImageview,
                GlobalApplication.getInstance().getDisplayOptions());
        // A null buy price counts as 0, which keeps the label hidden. A non-numeric value makes
        // Double.valueOf throw NumberFormatException.
        double buy_price;
        if (listEntity.getBuy_price() != null) {
            buy_price = Double.valueOf(listEntity.getBuy_price());
        } else {
            buy_price = 0;
        }
        // Flash-sale label: shown while a buy price is set and the current time (seconds) is inside the sale window
        long currentTime = System.currentTimeMillis() / 1000;
        // Because && short-circuits, buy_start and buy_end are parsed only when buy_price > 0.
        // Both comparisons are strict: with a start of 1000, an end of 2000 and a buy price of
        // 9.9, a current time of 1500 shows the label, while 1000 or 2000 hides it.
        if (buy_price > 0 && (currentTime > Long.valueOf(listEntity.getBuy_start()) && currentTime < Long.valueOf(listEntity.getBuy_end()))) {
            holder.mQG.setVisibility(View.VISIBLE);
            holder.mQG.setText("抢购");
        } else {
            // The label is hidden explicitly so that a recycled cell does not keep one from an
            // earlier product.
            holder.mQG.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; the field names must match those that the
     * generated ViewBinder assigns.
     */
    static class ViewHolder {
        @Bind(R.id.homegrid_iv)
        ImageView mImageview;
        @Bind(R.id.homegrid_recommend_tv)
        TextView mRecommend;
        @Bind(R.id.homegrid_pice_tv)
        TextView mPrice;
        @Bind(R.id.home_qg_tv)
        TextView mQG;
    }
}
