/*
 * ListView adapter for message-center rows: each row shows a title, message text, a formatted time
 * and an unread marker. Rows are recycled through a ViewHolder kept in the view's tag, so the four
 * findViewById lookups happen once per inflated row.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.MessageBean;
import com.lorsano.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setMessages; setMessages swaps in the caller's
     * list and does not call notifyDataSetChanged itself.
     */
    private List<MessageBean> messages = new ArrayList<>();
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
    }

    public List<MessageBean> getMessages() {
        return messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageBean bean = messages.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout root's own layout_* attributes are
            // ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_center, null);
            holder.isReadView = (TextView) convertView.findViewById(R.id.tv_is_read);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_message_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_message_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only is_read == 0 shows the marker; both branches set visibility because a recycled view
        // keeps the previous row's state.
        if (bean.getIs_read() == 0) {
            holder.isReadView.setVisibility(View.VISIBLE);
        } else {
            holder.isReadView.setVisibility(View.GONE);
        }
        holder.nameView.setText(bean.getTitle());
        holder.contentView.setText(bean.getMessage());
        // The time string is parsed as a long, so a non-numeric value throws
        // NumberFormatException.
        holder.timeView.setText(CommonUtil.formatShortDate(Long.valueOf(bean.getTime())));

        return convertView;
    }

    public static class ViewHolder {
        TextView isReadView;
        TextView nameView;
        TextView contentView;
        TextView timeView;
    }
}
