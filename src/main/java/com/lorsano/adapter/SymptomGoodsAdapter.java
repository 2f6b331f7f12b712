/*
 * Lists goods in the item_symptom_goods_popwindown layout. Each row shows the product name and
 * loads its thumbnail URL into the icon. The loading goes through the application's shared image
 * loader and display options. Row views are reused through a GoodsHolder saved as the tag.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.SymptomGoodsInfoBean;

import java.util.List;

public class SymptomGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<SymptomGoodsInfoBean> items;

    public SymptomGoodsAdapter(Context context, List<SymptomGoodsInfoBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference only. Call notifyDataSetChanged afterwards to redraw.
     */
    public void setItems(List<SymptomGoodsInfoBean> items) {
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
        GoodsHolder holder;
        // A new row view is inflated only when there is none to recycle. Otherwise the saved
        // holder provides the child views without another lookup.
        if (convertView == null) {
            holder = new GoodsHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_symptom_goods_popwindown, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }
        SymptomGoodsInfoBean bean = items.get(position);
        holder.name.setText(bean.getName());
        // Runs on every bind, including reused rows, so a recycled icon is always pointed at the
        // thumbnail URL of its current position.
        GlobalApplication.getInstance().getImageLoader().displayImage(bean.getThumb_image(), holder.icon, GlobalApplication.getInstance().getDisplayOptions());
        return convertView;
    }

    public class GoodsHolder {
        TextView name;
        ImageView icon;
    }
}
