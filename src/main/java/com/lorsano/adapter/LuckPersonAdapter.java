/*
 * Shows the list of prize winners, one line per LuckBean. Each line is built by joining the member
 * name, prize level and prize name with fixed Chinese linking words. The list passed to the
 * constructor is used directly, and rows are recycled through a holder stored in the view's tag.
 */
package com.lorsano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.LuckBean;

import java.util.List;

public class LuckPersonAdapter extends BaseAdapter {

    private List<LuckBean> luckList;

    public LuckPersonAdapter(List<LuckBean> luckList) {
        this.luckList = luckList;
    }

    @Override
    public int getCount() {
        return luckList.size();
    }

    @Override
    public Object getItem(int position) {
        return luckList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LuckPersonViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new LuckPersonViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.luck_person, parent, false);
            viewHolder.messageView = (TextView) convertView.findViewById(R.id.luck_person_tv);
            convertView.setTag(viewHolder);
        }
        LuckPersonViewHolder rowHolder = (LuckPersonViewHolder) convertView.getTag();
        LuckBean luckBean = luckList.get(position);

        StringBuffer message = new StringBuffer();
        // For a name A, level L and prize P the text is "A用户中了L获得P". A null value is appended as
        // the text "null".
        message.append(luckBean.getMember_name()).append("用户中了").append(luckBean.getZj_level()).append("获得").append(luckBean.getP_name());

        rowHolder.messageView.setText(message.toString());

        return convertView;
    }

    class LuckPersonViewHolder {
        TextView messageView;
    }
}
