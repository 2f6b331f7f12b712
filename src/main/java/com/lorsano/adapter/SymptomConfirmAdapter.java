/*
 * Lists symptoms for confirmation. The checked state lives in this adapter's checkedStates, keyed
 * by position, not in the beans. Every row starts checked with green text. toggleChecked flips one
 * row between green and black. getCheckedStates hands the map to callers so they can read the
 * outcome.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.SymptomBean;

import java.util.List;

public class SymptomConfirmAdapter extends BaseAdapter {
    private Context context;
    private List<SymptomBean> items;
    /**
     * Maps position to checked flag. A position with no entry reads as false.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();

    public SymptomConfirmAdapter(Context context, List<SymptomBean> items) {
        this.context = context;
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, true);
        }
    }

    /**
     * Sets positions 0 to size-1 true, overriding earlier toggles. Entries past the new size keep
     * their old values, and no redraw is triggered.
     */
    public void setItems(List<SymptomBean> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, true);
        }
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
        ConfirmHolder holder;
        if (convertView == null) {
            holder = new ConfirmHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_symptom_confirm, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_symptom);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_symptom_success);
            convertView.setTag(holder);
        } else {
            holder = (ConfirmHolder) convertView.getTag();
        }
        SymptomBean bean = items.get(position);
        // The success icon is always hidden in this list; only the text colour shows the check.
        holder.statusIcon.setVisibility(View.GONE);
        holder.title.setText(bean.getTitle());
        if (checkedStates.get(position)) {
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.theme_green));
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.font_black));
        }
        return convertView;
    }

    /**
     * Flips one position and redraws. A position never set reads false, so toggling it makes it
     * true.
     */
    public void toggleChecked(int position) {
        if (checkedStates.get(position)) {
            checkedStates.put(position, false);
        } else {
            checkedStates.put(position, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map, so callers see later toggles and can change it.
     */
    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }

    public class ConfirmHolder {
        TextView title;
        ImageView statusIcon;
    }
}
