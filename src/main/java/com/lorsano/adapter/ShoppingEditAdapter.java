/*
 * Drives the editable cart list on top of SlideListAdapter, with an item_shopping_edit front view
 * and an item_shopping_delete view on the right. It keeps the same fields and removal flow as
 * ShoppingCartAdapter. Each bind attaches new EditCheckClickListener, QuantityDecreaseListener,
 * QuantityIncreaseListener and EditDeleteClickListener instances for the row's position. For
 * logged-in users, removeFromCart posts a signed remove_cart request that EditRemoveCallback
 * handles. That callback starts EditRemoveTokenRetry when the token has expired. Quantity edits
 * only change the in-memory beans and set their edited flag.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.view.slidelistview.SlideListAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingEditAdapter extends SlideListAdapter {

    Context context;
    /**
     * Has to be set through setGoodsList before the list asks for rows; the listeners index into
     * it by position.
     */
    List<ShoppingGoodsBean> goodsList;
    /**
     * Called by EditCheckClickListener after each checkbox toggle when it is not null.
     */
    OnCheckChangeListener checkChangeListener;
    OnDeleteListener deleteListener;
    /**
     * Loaded together with accessToken on the first removeFromCart and kept afterwards.
     */
    private String memberId;
    /**
     * Package-visible so other classes in this package can store a new token. removeFromCart
     * reloads it only while memberId is also null.
     */
    String accessToken;

    public ShoppingEditAdapter(Context c) {
        super(c);
        context = c;
    }

    @Override
    public int getFrontViewId(int i) {
        return R.layout.item_shopping_edit;
    }

    @Override
    public int getLeftBackViewId(int i) {
        return 0;
    }

    @Override
    public int getRightBackViewId(int i) {
        return R.layout.item_shopping_delete;
    }

    public void setGoodsList(List<ShoppingGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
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
        ShoppingGoodsBean goods = goodsList.get(position);
        if (convertView == null) {
            // The row view comes from SlideListAdapter's createConvertView rather than a direct
            // inflate.
            convertView = createConvertView(position);
            holder = new ViewHolder();
            // In this layout the tv_spec_info view receives the item's name.
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_spec_info);
            holder.quantityText = (TextView) convertView.findViewById(R.id.id_quantity);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.downIcon = (ImageView) convertView.findViewById(R.id.iv_down);
            holder.upIcon = (ImageView) convertView.findViewById(R.id.iv_up);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_shopping);
            holder.deleteText = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(goods.getName());
        GlobalApplication.getInstance().getImageLoader().displayImage(goods.getPic(), holder.icon, GlobalApplication.getInstance().getDisplayOptions());
        // The quantity is shown as the raw string, without the "x" prefix the cart list uses.
        holder.quantityText.setText(goods.getQuantity());
        // Reset from isChoose on every bind, so a recycled row shows its current item's state.
        holder.checkBox.setChecked(goods.isChoose);
        //checkbox点击事件
        holder.checkBox.setOnClickListener(new EditCheckClickListener(this, position));
        //减号按钮点击事件
        holder.downIcon.setOnClickListener(new QuantityDecreaseListener(this, position));
        //加号按钮点击事件
        holder.upIcon.setOnClickListener(new QuantityIncreaseListener(this, position));
        //删除按钮点击事件
        holder.deleteText.setOnClickListener(new EditDeleteClickListener(this, position));
        // Each bind replaces all four listeners, so the quantity listeners always start from the
        // value just shown.
        return convertView;
    }

    public void setCheckChangeListener(OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Stored in the row's view tag so recycled rows skip the view lookups.
     */
    public static class ViewHolder {
        private ImageView icon;
        private TextView nameText;
        private TextView quantityText;
        private TextView deleteText;
        private ImageView downIcon;
        private ImageView upIcon;
        private CheckBox checkBox;
    }

    /**
     * Fired after each checkbox toggle, whatever the new state.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged();
    }

    /**
     * Fired by EditRemoveCallback only after a server removal succeeds. The logged-out local
     * delete does not fire it.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Builds the remove_cart parameters, signs them and posts them asynchronously with
     * OkHttpUtils. EditRemoveCallback updates the list when the reply arrives.
     */
    void removeFromCart(ShoppingGoodsBean goods) {
        // Credentials are read from PreferenceStore only while both are null, and missing entries
        // become empty strings.
        if (memberId == null && accessToken == null) {
            memberId = PreferenceStore.getInstance(context).getString("member_id", "");
            accessToken = PreferenceStore.getInstance(context).getString("accesstoken", "");
        }
        Map<String, String> removeParams = new HashMap<String, String>();
        removeParams.put("method", "b2c.member.remove_cart");
        removeParams.put("member_id", memberId);
        removeParams.put("accesstoken", accessToken);
        removeParams.put("goods_id", goods.getGoods_id());
        removeParams.put("product_id", goods.getProduct_id());
        // The sign is added last, so it is computed over the five parameters above and not itself.
        removeParams.put("sign", CommonUtil.signParams(removeParams));

        OkHttpUtils.post().url("https://www.shop.example/index.php/api").params(removeParams).build()
                .execute(new EditRemoveCallback(this, goods));
    }
}
