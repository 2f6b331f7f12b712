/*
 * Lists the goods in an order being confirmed, showing name, formatted price, quantity as "x" plus
 * the count, and the product image. getView inflates a row only when none is recycled, keeps its
 * child views in a holder stored as the tag, and fills them from the item at that position. The
 * list comes in through the constructor and is used by reference.
 */
package com.lorsano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderGoodsAdapter extends BaseAdapter {

    private List<ShoppingGoodsBean> items = new ArrayList<ShoppingGoodsBean>();

    public ConfirmOrderGoodsAdapter(List<ShoppingGoodsBean> items) {
        // The passed list replaces the empty default, so a null argument makes getCount throw.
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
            // The holder is created only for a new row, so the getTag call below works for both
            // new and recycled rows.
            OrderGoodsHolder holder = new OrderGoodsHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflating with the parent but without attaching lets the row's layout parameters
            // come from the parent's type.
            convertView = inflater.inflate(R.layout.item_order_product, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.spec = (TextView) convertView.findViewById(R.id.tv_product_standard);
            holder.price = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.count = (TextView) convertView.findViewById(R.id.tv_order_count);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            convertView.setTag(holder);
        }
        OrderGoodsHolder holder = (OrderGoodsHolder) convertView.getTag();
        ShoppingGoodsBean item = items.get(position);
        holder.name.setText(item.getName());
        // Price formatting into a styled span is done by CommonUtil; the raw price value is passed
        // straight through.
        holder.price.setText(CommonUtil.formatPriceSpan(item.getPrice()));
        // A quantity of 3 is shown as "x3".
        holder.count.setText("x" + item.getQuantity());
        GlobalApplication.getInstance().getImageLoader().displayImage(item.getPic(), holder.icon, GlobalApplication.getInstance().getDisplayOptions());
        return convertView;
    }

    public class OrderGoodsHolder {
        TextView name;
        TextView spec;
        TextView price;
        TextView count;
        ImageView icon;
    }

}
