/*
 * Supplies one row per goods item of a single order to a ListView. setOrderInfo has to run before
 * the list asks for rows, because getCount and getView read the goods list it stores. It also
 * stores the order type and the payment, shipping and receipt states. Every row shows an image,
 * name, spec, formatted price and quantity. Only the row at position 0 also gets a state label,
 * chosen from orderType and then payState, shipState and receiveState.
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
import com.lorsano.bean.OrderGoodsBaen;
import com.lorsano.util.CommonUtil;

import java.util.List;

/**
 * 订单列表的适配器
 */
public class OrderGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<OrderGoodsBaen> goodsList;//订单中的商品列表
    public boolean isEditable;//订单是否可以编辑
    /**
     * Read in getView only for a "活动订单" order whose payState is "已支付" and whose shipState is not
     * "未发货".
     */
    public String receiveState;//收货确认状态
    private String orderType;//订单状态
    private String payState;//付款状态
    private String shipState;//发货状态

    public OrderGoodsAdapter(Context c) {
        context = c;
    }

    /**
     * 对订单的状态进行初始化
     *
     * @param goodsList   商品列表
     * @param orderType   订单类型
     * @param payState    付款状态
     * @param shipState   发货状态
     * @param receiveSate 收货状态
     * @param isEditable  是否可以编辑
     */
    public void setOrderInfo(List<OrderGoodsBaen> goodsList, String orderType, String payState, String shipState, String receiveSate, boolean isEditable) {
        this.goodsList = goodsList;
        this.orderType = orderType;
        this.payState = payState;
        this.shipState = shipState;
        this.receiveState = receiveSate;
        this.isEditable = isEditable;
    }

    public List<OrderGoodsBaen> getGoodsList() {
        return goodsList;
    }

    @Override
    public int getCount() {
        // goodsList stays null until setOrderInfo stores one.
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final OrderGoodsBaen goods = goodsList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.standardText = (TextView) convertView.findViewById(R.id.tv_product_standard);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_order_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Without a picture object the ImageView is left untouched.
        if (goods.getGoods_pic() != null) {
            GlobalApplication.getInstance().getImageLoader().displayImage(goods.getGoods_pic().getS_url(), holder.icon, GlobalApplication.getInstance().getDisplayOptions());
        }
        holder.nameText.setText(goods.getGoods_name());
        holder.standardText.setText(goods.getP());
        holder.priceText.setText(CommonUtil.formatPriceSpan(goods.getPrice()));
        // For example, quantity "3" shows as "x3".
        holder.countText.setText("x" + goods.getQuantity());
        // Only the first row of an order carries the state label. Its view is looked up here
        // rather than when the holder is built.
        if (position == 0) {
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_order_state);
            // For example, with orderType "活动订单" and payState "已支付", shipState "未发货" gives
            // "买家已付款". With any other shipState, receiveState "已收货" gives "交易成功", and anything
            // else gives "已发货".
            if ("活动订单".equals(orderType)) {
                if ("未支付".equals(payState)) {//未支付，等待买家付款
                    holder.stateText.setText("等待买家付款");
                } else if ("已支付".equals(payState)) {//已支付，买家已付款
                    holder.stateText.setText("买家已付款");
                    // The label set just above is overwritten by the shipping and receipt checks
                    // that follow.
                    if ("未发货".equals(shipState)) {//未发货，买家已付款
                        holder.stateText.setText("买家已付款");
                    } else if ("已收货".equals(receiveState)) {//已发货，已经收货，交易成功
                        holder.stateText.setText("交易成功");
                    } else {//已发货，没有收货
                        holder.stateText.setText("已发货");
                    }
                } else {
                    // A payment state other than the two known values is shown as it is.
                    holder.stateText.setText(payState);
                }
            } else {//已完成，交易成功，已作废
                // For orders that are not "活动订单", "已完成" shows "交易成功" and every other type shows
                // "已作废".
                if ("已完成".equals(orderType)) {
                    holder.stateText.setText("交易成功");
                } else {
                    holder.stateText.setText("已作废");
                }
            }
        }
        return convertView;
    }

    /**
     * Kept in the row's view tag so recycled rows skip findViewById. stateText is filled only on
     * position 0.
     */
    public class ViewHolder {
        ImageView icon;
        TextView nameText;
        TextView standardText;
        TextView priceText;
        TextView countText;
        TextView stateText;
    }
}
