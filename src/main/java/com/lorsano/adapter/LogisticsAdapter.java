/*
 * Draws a shipment-tracking timeline, one row per LogisticsStatusBean with an icon, a connector
 * line, the status message and its time. Row 0 gets the highlight icon, green theme text and a
 * hidden line. Every other row gets the plain icon, grey text and a visible line. Both branches
 * set every styled property, so recycled rows never keep the other style. getCount reads
 * logisticsList, which starts null, so setLogisticsList has to run before the adapter is attached.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.LogisticsStatusBean;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    /**
     * Stays null until setLogisticsList is called, because the constructor does not create a list.
     */
    private List<LogisticsStatusBean> logisticsList;
    private Context context;

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    public void setLogisticsList(List<LogisticsStatusBean> logisticsList) {
        this.logisticsList = logisticsList;
    }

    @Override
    public int getCount() {
        return logisticsList.size();
    }

    @Override
    public Object getItem(int position) {
        return logisticsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsStatusBean logisticsStatusBean = logisticsList.get(position);

        LogisticsViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new LogisticsViewHolder();
            // With a null parent, the root layout_* attributes of the item layout are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistics_details, null);

            viewHolder.lineView = convertView.findViewById(R.id.view_flag);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_flag);
            viewHolder.msgView = (TextView) convertView.findViewById(R.id.tv_msg);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LogisticsViewHolder) convertView.getTag();
        }
        // The latest status (first row) is highlighted and has no connecting line above it
        if (position == 0) {
            // INVISIBLE hides the line but keeps its space in the layout, unlike GONE.
            viewHolder.lineView.setVisibility(View.INVISIBLE);
            viewHolder.iconView.setImageResource(R.mipmap.item_logistics_2);
            // Context.getColor exists only from API 23 (M), so older versions fall back to
            // Resources.getColor; both branches produce the same color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.msgView.setTextColor(context.getColor(R.color.theme_green));
                viewHolder.dateView.setTextColor(context.getColor(R.color.theme_green));
            } else {
                viewHolder.msgView.setTextColor(context.getResources().getColor(R.color.theme_green));
                viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.theme_green));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.msgView.setTextColor(context.getColor(R.color.c999999));
                viewHolder.dateView.setTextColor(context.getColor(R.color.c999999));
            } else {
                viewHolder.msgView.setTextColor(context.getResources().getColor(R.color.c999999));
                viewHolder.dateView.setTextColor(context.getResources().getColor(R.color.c999999));
            }
            // Rows after the first restore the line and the plain icon, undoing any highlight left
            // on a recycled row.
            viewHolder.lineView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setImageResource(R.mipmap.item_logistics_1);
        }

        // Leading and trailing whitespace in the message and time is trimmed before display.
        viewHolder.msgView.setText(logisticsStatusBean.getLogi_msg().trim());
        viewHolder.dateView.setText(logisticsStatusBean.getLogi_time().trim());

        return convertView;
    }

    /**
     * The fields are private but still reachable from LogisticsAdapter, because this is a nested
     * class.
     */
    public static class LogisticsViewHolder {
        private View lineView;
        private ImageView iconView;
        private TextView msgView;
        private TextView dateView;
    }
}
