/*
 * Binds a list of OrderBean to order rows and sends the three order requests. getView builds each
 * row from a nested goods list, a total line and up to three buttons whose text and visibility
 * follow the status, pay, ship, received and comment fields. Each bind attaches fresh listeners
 * holding this adapter and the row position; those show confirm dialogs and call cancelOrder,
 * deleteOrder or confirmReceipt. The requests post signed parameters through OkHttpUtils, and
 * their callbacks update the order, notify OnOrderActionListener and redraw. Fields are
 * package-private so these helper classes read them directly.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.OrderBean;
import com.lorsano.bean.OrderGoodsBaen;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter {
    Context context;
    /**
     * Null until setOrders, and getCount reads orders.size(), so setOrders must run before the
     * list asks for rows.
     */
    List<OrderBean> orders;
    /**
     * Response callbacks call listener.onAction on success without a null check, so setListener
     * must be called before any request can succeed.
     */
    OnOrderActionListener listener;
    private String memberId;
    /**
     * Cached lazily from PreferenceStore; package-private so the retry tasks can store a fresh
     * token after re-login.
     */
    String accessToken;
    private static final int REQUEST_CODE = 666;

    public interface OnOrderActionListener {
        /**
         * @param action 1确认收货,2取消订单,3删除订单
         * @param order 当前处理的订单
         */
        void onAction(int action,OrderBean order);
    }

    public OrderAdapter(Context context) {
        this.context = context;
    }

    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderBean bean = orders.get(position);
        final StringBuffer buffer = new StringBuffer();
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
            holder.goodsList = (MyListView) convertView.findViewById(R.id.lv_order_product);
            holder.totalView = (TextView) convertView.findViewById(R.id.tv_order_total);
            holder.cancelView = (TextView) convertView.findViewById(R.id.tv_cancel);
            holder.logisticsView = (TextView) convertView.findViewById(R.id.tv_logistics);
            holder.okView = (TextView) convertView.findViewById(R.id.tv_ok);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        List<OrderGoodsBaen> orderGoodsList = bean.getItem();
        // A new goods adapter is made on every bind and given the order's states, so the nested
        // rows never keep a previous order's data.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(context);
        adapter.setOrderInfo(orderGoodsList,bean.getStatus(),bean.getPay_status(),bean.getShip_status(),bean.getReceived_status(),bean.is_comment());
        holder.goodsList.setAdapter(adapter);
        int quantity = 0;
        // Quantities are strings summed as ints, e.g. "2" and "3" give 5; a non-numeric quantity
        // throws NumberFormatException.
        for (OrderGoodsBaen orderGoodsBaen:orderGoodsList) {
            quantity+=Integer.valueOf(orderGoodsBaen.getQuantity());
        }
        // With 5 items, amount "120" and shipping "10", this builds "共5件商品 合计: ￥" plus
        // formatMoney(120.0), then "（含运费￥" plus formatMoney(10.0) and "）".
        buffer.append("共").append(quantity).append("件商品").append(" 合计: ￥").append(CommonUtil.formatMoney(Double.valueOf(bean.getAmount()))).append("（含运费￥").append(CommonUtil.formatMoney(Double.valueOf(bean.getShipping().getCost_shipping()))).append("）");
        SpannableString string = new SpannableString(buffer.toString());
        RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
        // The 0.7 relative size starts two characters before the full-width "（" and runs to the
        // end, so the amount's last two characters and the whole shipping note are drawn smaller.
        string.setSpan(span,buffer.toString().indexOf("（")-2,string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.totalView.setText(string);
        // Tapping any goods row opens the detail of this whole order, not of the single item.
        holder.goodsList.setOnItemClickListener(new OrderItemClickListener(this,position));
        // Every state branch sets the buttons it uses, because recycled rows keep the last bound
        // row's text and visibility; OrderButtonClickListener repeats these same tests to choose
        // what okView does.
        if (bean.getStatus().equals("已完成")){
            holder.okView.setVisibility(View.GONE);
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.cancelView.setText("删除订单");
            holder.logisticsView.setVisibility(View.VISIBLE);
        }else if (bean.getStatus().equals("活动订单")){
            if (bean.getPay_status().equals("未支付")) {
                holder.okView.setText("付款");
                holder.okView.setVisibility(View.VISIBLE);
                holder.cancelView.setText("取消订单");
                holder.cancelView.setVisibility(View.VISIBLE);
                holder.logisticsView.setVisibility(View.GONE);
            } else if (bean.getPay_status().equals("已支付")) {
                if (bean.getShip_status().equals("未发货")) {
                    holder.okView.setVisibility(View.VISIBLE);
                    holder.okView.setText("提醒发货");
                    holder.cancelView.setVisibility(View.GONE);
                    holder.logisticsView.setVisibility(View.GONE);
                } else if (bean.getReceived_status().equals("未收货")){
                    holder.okView.setVisibility(View.VISIBLE);
                    holder.okView.setText("确认收货");
                    holder.cancelView.setVisibility(View.GONE);
                    holder.logisticsView.setVisibility(View.VISIBLE);
                }else {
                    holder.cancelView.setVisibility(View.VISIBLE);
                    holder.cancelView.setText("删除订单");
                    holder.logisticsView.setVisibility(View.VISIBLE);
                    if (bean.is_comment()) {
                        holder.okView.setVisibility(View.GONE);
                    }else {
                        holder.okView.setText("评价");
                        holder.okView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else {
            holder.logisticsView.setVisibility(View.GONE);
            holder.okView.setVisibility(View.GONE);
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.cancelView.setText("删除订单");
        }
        // Listeners are replaced on every bind so a recycled view acts on its current position.
        holder.okView.setOnClickListener(new OrderButtonClickListener(this,position));
        holder.cancelView.setOnClickListener(new CancelOrderClickListener(this,position));
        holder.logisticsView.setOnClickListener(new LogisticsClickListener(this,position));
        return convertView;
    }

    public static class OrderViewHolder {
        ListView goodsList;
        TextView totalView;
        TextView cancelView;
        TextView okView;
        TextView logisticsView;
    }

    /**
     * Asks the server to set the order's status to "dead", identified by order_bn; no member id or
     * token is sent.
     */
    final void cancelOrder(OrderBean order) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.order.status_update");
        params.put("order_bn", order.getOrder_id());
        params.put("status", "dead");
        // The signature is computed from the map as filled so far, so "sign" must be added last;
        // any parameter put after this line would be outside it.
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("http://api.example/index.php/api")
                .params(params)
                .build()
                .execute(new CancelOrderResponseCallback(this, order));
    }

    final void deleteOrder(OrderBean order) {
        // Credentials are read from PreferenceStore once, when both are still null, defaulting to
        // "" if absent; later calls reuse the cached values, which the retry task refreshes.
        if (memberId == null && accessToken == null) {
            memberId = PreferenceStore.getInstance(context).getString("member_id", "");
            accessToken = PreferenceStore.getInstance(context).getString("accesstoken", "");
        }
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.deleteOrder");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("order_id", order.getOrder_id());
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("http://api.example/index.php/api")
                .params(params)
                .build()
                .execute(new DeleteOrderResponseCallback(this, order));
    }
    /**
     * Same credential caching and signed post as deleteOrder, with ConfirmReceiptResponseCallback
     * handling the reply.
     */
    void confirmReceipt(OrderBean order) {
        if (memberId == null && accessToken == null) {
            memberId = PreferenceStore.getInstance(context).getString("member_id", "");
            accessToken = PreferenceStore.getInstance(context).getString("accesstoken", "");
        }
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.confirmReceviedGoods");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("order_id", order.getOrder_id());
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("http://api.example/index.php/api")
                .params(params)
                .build()
                .execute(new ConfirmReceiptResponseCallback(this, order));
    }
    public void setListener(OnOrderActionListener l) {
        listener = l;
    }
}
