/*
 * Lists past gift redemptions, each row showing a thumbnail, a title, the redemption time and the
 * points spent. setData replaces the backing list. getView builds a row or reuses one through
 * GiftLogHolder, using the order-goods row layout. Images load through the application's shared
 * image loader and display options.
 */
package com.lorsano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.ScoreGiftLogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录：图片、名称、兑换时间、消耗积分
 */
public class ScoreGiftLogAdapter extends BaseAdapter {

    /**
     * Never null, because setData swaps in an empty list for null; getCount then returns 0 instead
     * of throwing.
     */
    private List<ScoreGiftLogBean.DataEntity> items = new ArrayList<ScoreGiftLogBean.DataEntity>();

    /**
     * Keeps the given list by reference and does not refresh the list; call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<ScoreGiftLogBean.DataEntity> items) {
        this.items = items != null ? items : new ArrayList<ScoreGiftLogBean.DataEntity>();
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
        if (convertView == null) {
            GiftLogHolder holder = new GiftLogHolder();
            // Reuses the order-goods row layout: the spec view shows the time, and the price view
            // shows the points.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_product, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_product_standard);
            holder.credit = (TextView) convertView.findViewById(R.id.tv_product_price);
            convertView.setTag(holder);
        }
        GiftLogHolder holder = (GiftLogHolder) convertView.getTag();
        ScoreGiftLogBean.DataEntity item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreatetime());
        // The credit is followed by a fixed suffix, so a credit of 120 shows as "120积分".
        holder.credit.setText(item.getCredit() + "积分");
        // A new load starts on every bind, so a recycled row is redrawn with this entry's
        // thumbnail, or the default logo while it loads or if it fails.
        GlobalApplication.getInstance().getImageLoader().displayImage(item.getThumb(), holder.icon,
                GlobalApplication.getInstance().getDisplayOptions());
        return convertView;
    }

    static class GiftLogHolder {
        ImageView icon;
        TextView title;
        TextView time;
        TextView credit;
    }
}
