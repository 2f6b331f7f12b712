/*
 * Lists the members of a dietician team with avatar, tag name, registration time, order count and
 * order total. getView inflates a row only when none is recycled, keeps its five child views in a
 * holder stored as the view tag, and fills every field on each call, so nothing from a recycled
 * row is left showing. The member list has to be set through setTeamMembers before the adapter is
 * used, because getCount reads its size.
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
import com.lorsano.bean.DieticianTeamMemberBean;
import com.lorsano.util.CommonUtil;

import java.util.List;

public class DieticianAdapter extends BaseAdapter {

    private Context context;
    private List<DieticianTeamMemberBean> teamMembers;

    public DieticianAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is used by reference; after replacing it the caller must notify the list so that it
     * redraws.
     */
    public void setTeamMembers(List<DieticianTeamMemberBean> teamMembers) {
        this.teamMembers = teamMembers;
    }

    @Override
    public int getCount() {
        return teamMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return teamMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Read before the view is set up, so an out-of-range position throws before any inflation.
        DieticianTeamMemberBean teamMember = teamMembers.get(position);
        DieticianHolder holder;
        if (convertView == null) {
            holder = new DieticianHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_centre_dietician, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_team_centre_headicon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_team_centre_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_team_centre_time);
            holder.orderCount = (TextView) convertView.findViewById(R.id.tv_order_count);
            holder.orderMoney = (TextView) convertView.findViewById(R.id.tv_order_money);
            convertView.setTag(holder);
        } else {
            holder = (DieticianHolder) convertView.getTag();
        }

        GlobalApplication.getInstance().getImageLoader().displayImage(teamMember.getAvatar(), holder.avatar, GlobalApplication.getInstance().getDisplayOptions());
        holder.name.setText(teamMember.getTag_name());
        // The creation timestamp is formatted by CommonUtil and shown after a fixed
        // registration-time label.
        holder.time.setText("注册时间: " + CommonUtil.formatTimestamp(teamMember.getCreatetime()));
        // Shows the order total followed by a fixed label; a total of 5 is shown as "5" plus that
        // label.
        holder.orderCount.setText(teamMember.getOrders().getTotal() + "订单");
        // The money string is parsed as a double before formatting, so a non-numeric value throws
        // here; the yuan sign is appended.
        holder.orderMoney.setText(CommonUtil.formatMoney(Double.valueOf(teamMember.getOrders().getMoney())) + "元");

        return convertView;
    }

    public static class DieticianHolder {
        private ImageView avatar;
        private TextView name;
        private TextView time;
        private TextView orderCount;
        private TextView orderMoney;
    }
}
