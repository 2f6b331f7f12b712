/*
 * Lists points-change records, and each row shows the reason, the signed point change and the
 * formatted time. The list starts empty and setItems replaces it without notifying the view. Rows
 * are recycled through a holder kept in the view's tag, so each row's three TextViews are looked
 * up only once.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.IntegralBean;
import com.lorsano.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralLogAdapter extends BaseAdapter {

    private Context context;
    private List<IntegralBean.DataEntity.ListEntity> items;

    public IntegralLogAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public List<IntegralBean.DataEntity.ListEntity> getItems() {
        return items;
    }

    public void setItems(List<IntegralBean.DataEntity.ListEntity> items) {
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
        // The item is fetched before the recycling check, because every branch below fills its
        // views from it.
        IntegralBean.DataEntity.ListEntity listEntity = items.get(position);

        IntegralLogViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new IntegralLogViewHolder();
            // Inflating with a null parent means the layout_* attributes on the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_logging, null);

            viewHolder.reasonView = (TextView) convertView.findViewById(R.id.tv_get_way);
            viewHolder.pointView = (TextView) convertView.findViewById(R.id.tv_change_point);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_integral_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IntegralLogViewHolder) convertView.getTag();
        }

        viewHolder.reasonView.setText(listEntity.getReason());

        // Positive changes get an explicit plus sign
        if (Integer.valueOf(listEntity.getChange_point()) > 0) {
            viewHolder.pointView.setText("+" + listEntity.getChange_point());
        } else {
            viewHolder.pointView.setText(listEntity.getChange_point());
        }
        // The raw addtime string is passed to formatTimestamp, which produces the displayed time.
        String time = CommonUtil.formatTimestamp(listEntity.getAddtime());
        viewHolder.timeView.setText(time);

        return convertView;
    }

    public static class IntegralLogViewHolder {
        TextView reasonView;
        TextView pointView;
        TextView timeView;
    }
}
