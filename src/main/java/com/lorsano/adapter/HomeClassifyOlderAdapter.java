/*
 * Fills a grid of goods, each cell showing a thumbnail, a name and a formatted price. setData
 * replaces the backing list. getView builds a cell or reuses one through ClassifyHolder. Images
 * load through the application's shared image loader and display options, so GlobalApplication
 * must have finished initImageLoader first.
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
import com.lorsano.bean.HomeClassifyBean;
import com.lorsano.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类商品格子（老人/儿童/女士/男士共用）
 */
public class HomeClassifyOlderAdapter extends BaseAdapter {

    /**
     * Never null, because setData swaps in an empty list for null; getCount then returns 0 instead
     * of throwing.
     */
    private List<HomeClassifyBean> items = new ArrayList<HomeClassifyBean>();

    /**
     * Keeps the given list by reference and does not refresh the grid; call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<HomeClassifyBean> items) {
        this.items = items != null ? items : new ArrayList<HomeClassifyBean>();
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
        // Only a new cell is inflated and given a holder; a recycled cell reuses the holder stored
        // in its tag.
        if (convertView == null) {
            ClassifyHolder holder = new ClassifyHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homegrid_adapter, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.homegrid_iv);
            holder.name = (TextView) convertView.findViewById(R.id.homegrid_recommend_tv);
            holder.price = (TextView) convertView.findViewById(R.id.homegrid_pice_tv);
            convertView.setTag(holder);
        }
        ClassifyHolder holder = (ClassifyHolder) convertView.getTag();
        HomeClassifyBean item = items.get(position);
        holder.name.setText(item.getName());
        holder.price.setText(CommonUtil.formatPriceSpan(item.getPrice()));
        // Every bind resets the name and price and starts a fresh image load, so a recycled cell
        // does not keep the previous item's data. The default logo shows while the image loads or
        // if it fails.
        GlobalApplication.getInstance().getImageLoader().displayImage(item.getThumb_image(), holder.icon,
                GlobalApplication.getInstance().getDisplayOptions());
        return convertView;
    }

    static class ClassifyHolder {
        ImageView icon;
        TextView name;
        TextView price;
    }
}
