/*
 * Shows the member's coupons, picking status icon and background from the coupon's status text,
 * and shows the amount, the expiry date and the spending rule. getView reuses recycled rows
 * through a holder kept in the view tag. The coupon list must be set before the adapter is
 * attached, because getCount reads its size.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.CouponBean;
import com.lorsano.util.CommonUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<CouponBean> coupons;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponBean coupon = coupons.get(position);
        CouponHolder holder;
        if (convertView == null) {
            holder = new CouponHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_unused, null);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.layout_coupon_up_bg);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_isvalid);
            holder.rule = (TextView) convertView.findViewById(R.id.tv_use_rule);
            holder.validity = (TextView) convertView.findViewById(R.id.tv_validity_time);

            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }


        // Matches the exact status strings the server sends: usable, used, and not yet started or
        // expired.
        switch (coupon.getMemc_status()) {
            // A usable coupon hides the status icon, which a recycled row may still show from a
            // used or expired coupon.
            case "可使用":// unused
                holder.statusIcon.setVisibility(View.GONE);
                holder.background.setBackgroundResource(R.mipmap.coupon_unused_bg);
                break;
            case "已使用":// used
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.mipmap.coupon_used);
                holder.background.setBackgroundResource(R.mipmap.coupon_invalid_bg);
                break;
            // Status text that matches none of the three cases leaves the icon and background that
            // the recycled row already had.
            case "还未开始或已过期":// expired
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.mipmap.coupon_invalid);
                holder.background.setBackgroundResource(R.mipmap.coupon_invalid_bg);
                break;
        }

        holder.amount.setText(coupon.getCoupons_info().getTotal_amount());

        // The end timestamp of the validity period is formatted by CommonUtil and shown after a
        // fixed prefix.
        holder.validity.setText("有效期至 " + CommonUtil.formatTimestamp(coupon.getTime().getTo_time()));

        // The value is the minimum spend: "0" shows a no-minimum message, while for example "100"
        // shows a rule to spend 100 yuan to use the coupon.
        String value = coupon.getCoupons_info().getValue();
        if (value.equals("0")) {
            holder.rule.setText("不限金额使用");
        } else {
            holder.rule.setText("满" + value + "元可使用");
        }

        return convertView;
    }

    public static class CouponHolder {
        private RelativeLayout background;
        private TextView amount;
        private TextView rule;
        private ImageView statusIcon;
        private TextView validity;
    }
}
