/*
 * Shows each string of a given list in one row of the two_code_list_adapter layout. The first
 * inflate of a row stores a holder with the text and icon views as the view's tag. Later binds of
 * a reused view fetch that holder and set only the text, so the icon is left as the layout defines
 * it.
 */
package com.lorsano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {
    class TwoCodeHolder {
        TextView text;
        ImageView icon;
    }
    private List<String> items = new ArrayList<String>();

    /**
     * The list is kept by reference, so the caller's later changes appear after
     * notifyDataSetChanged.
     */
    public StringListAdapter(List<String> items) {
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
        if (convertView == null) {
            TwoCodeHolder holder = new TwoCodeHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_code_list_adapter, parent, false);
            holder.text=(TextView)convertView.findViewById(R.id.twocodelist_tv);
            holder.icon=(ImageView)convertView.findViewById(R.id.twocodelist_iv);
            convertView.setTag(holder);
        }
        TwoCodeHolder holder=(TwoCodeHolder)convertView.getTag();
        holder.text.setText(items.get(position));
        return convertView;
    }
}
