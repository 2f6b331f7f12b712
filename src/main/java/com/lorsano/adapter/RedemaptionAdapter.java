/*
 * Fills a grid of points-mall gifts, each cell showing an image, a name and the points needed.
 * setData replaces the backing list. getView builds a cell or reuses one through GiftHolder, using
 * the same cell layout as the home grid. Images load through the application's shared image loader
 * and display options.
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
import com.lorsano.bean.RedemptionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城礼品格子：图片、名称、所需积分
 */
public class RedemaptionAdapter extends BaseAdapter {

    /**
     * Never null, because setData swaps in an empty list for null; getCount then returns 0 instead
     * of throwing.
     */
    private List<RedemptionBean.DataEntity> items = new ArrayList<RedemptionBean.DataEntity>();

    /**
     * Keeps the given list by reference and does not refresh the grid; call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<RedemptionBean.DataEntity> items) {
        this.items = items != null ? items : new ArrayList<RedemptionBean.DataEntity>();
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
            GiftHolder holder = new GiftHolder();
            // Reuses the home grid cell layout, so the view meant for a price holds the points
            // cost instead.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homegrid_adapter, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.homegrid_iv);
            holder.name = (TextView) convertView.findViewById(R.id.homegrid_recommend_tv);
            holder.score = (TextView) convertView.findViewById(R.id.homegrid_pice_tv);
            convertView.setTag(holder);
        }
        GiftHolder holder = (GiftHolder) convertView.getTag();
        RedemptionBean.DataEntity item = items.get(position);
        holder.name.setText(item.getName());
        // The points value is followed by a fixed suffix, so a consume score of 500 shows as
        // "500积分".
        holder.score.setText(item.getConsume_score() + "积分");
        // A new load starts on every bind, so a recycled cell is redrawn with this gift's image,
        // or the default logo while it loads or if it fails.
        GlobalApplication.getInstance().getImageLoader().displayImage(item.getUrl(), holder.icon,
                GlobalApplication.getInstance().getDisplayOptions());
        return convertView;
    }

    static class GiftHolder {
        ImageView icon;
        TextView name;
        TextView score;
    }
}
