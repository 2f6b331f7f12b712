/*
 * Lists symptom categories with two independent highlights. Text colour follows each bean's
 * is_choose flag: green when chosen, black otherwise. The background marks the single row picked
 * through setSelectedPosition in grey, with white for the rest. Rows reuse views through a
 * CatHolder stored as the tag.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.SymptomCatBean;

import java.util.List;

public class SymptomCatAdapter extends BaseAdapter {
    private Context context;
    private List<SymptomCatBean> items;
    /**
     * Holds a selected flag per position. setSelectedPosition keeps at most one entry true, and
     * positions never set read as false.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * A value of -1 means no row has been selected yet, so there is no old flag to clear.
     */
    int selectedPosition = -1;

    public SymptomCatAdapter(Context context, List<SymptomCatBean> items) {
        this.context = context;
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
        CatHolder holder;
        if (convertView == null) {
            holder = new CatHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_symptom_cat, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_symptom_cat);
            convertView.setTag(holder);
        } else {
            holder = (CatHolder) convertView.getTag();
        }
        SymptomCatBean bean = items.get(position);
        holder.title.setText(bean.getCat_name());
        if (bean.is_choose()) {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.theme_green));
        } else {
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.font_black));
        }
        // Colour and background are both set on every bind, because a recycled view would
        // otherwise keep the previous row's styling.
        if (checkedStates.get(position)) {
            holder.title.setBackgroundResource(R.color.cccccc);
        } else {
            holder.title.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    /**
     * Clears the old row's flag, sets the new one, then redraws. For example, selecting 2 after 5
     * leaves only position 2 grey. Picking the same position again just sets it true again.
     */
    public void setSelectedPosition(int position){
        if(selectedPosition!=-1){
            checkedStates.put(selectedPosition,false);
        }

        checkedStates.put(position,true);
        selectedPosition=position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    public class CatHolder {
        TextView title;
    }
}
