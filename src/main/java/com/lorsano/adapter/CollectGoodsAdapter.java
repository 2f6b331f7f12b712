/*
 * Lists the member's favourite goods in a swipe-to-reveal list whose menu holds a delete button.
 * getView binds name, spec, price and image, and attaches share and delete listeners that hold the
 * row position. Deleting goes through deleteFavorite, which signs the form parameters and posts
 * them. DeleteFavoriteCallback handles the reply: it removes the item and notifies the listener,
 * or retries after auto-login. The context, goods list, listener and token are package-visible
 * because those helper classes read and write them directly.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.CollectGoodsBaen;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.view.slidelistview.SlideListAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectGoodsAdapter extends SlideListAdapter {

    Context context;

    /**
     * Must be set through setGoods before the list is shown, because getCount reads its size.
     */
    List<CollectGoodsBaen> goods;

    OnDeleteListener deleteListener;

    private String memberId;
    /**
     * Shared with DeleteFavoriteRetryTask, which overwrites it with a refreshed token before
     * calling deleteFavorite again.
     */
    String accessToken;

    public CollectGoodsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getContentLayout(int position) {
        return R.layout.item_collect_product;
    }

    @Override
    public int getSwipeMode(int position) {
        return 0;
    }

    @Override
    public int getMenuLayout(int position) {
        return R.layout.item_shopping_delete;
    }

    public void setGoods(List<CollectGoodsBaen> goods) {
        this.goods = goods;
    }

    public List<CollectGoodsBaen> getGoods() {
        return goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectGoodsBaen item = goods.get(position);
        CollectGoodsHolder holder;
        if (convertView == null) {
            holder = new CollectGoodsHolder();
            // The slide view is built from the content and menu layouts returned above, and the
            // delete button is looked up inside it.
            convertView = createSlideView(position);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.spec = (TextView) convertView.findViewById(R.id.tv_product_standard);
            holder.price = (TextView) convertView.findViewById(R.id.tv_product_price);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.iv_share);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_delete);

            convertView.setTag(holder);
        } else {
            holder = (CollectGoodsHolder) convertView.getTag();
        }

        holder.name.setText(item.getGoods_name());
        holder.spec.setText(item.getSpec_info());
        // The price string is parsed as a double before formatting, so a non-numeric price string
        // throws here.
        SpannableString span = new SpannableString("￥" + CommonUtil.formatMoney(Double.valueOf(item.getGoods_price())));
        // Shrinks the last two characters of the formatted price to 70 percent of the text size.
        span.setSpan(new RelativeSizeSpan(0.7f), span.length() - 2, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.price.setText(span);
        GlobalApplication.getInstance().getImageLoader().displayImage(item.getGoods_pic().getS_url(), holder.icon, GlobalApplication.getInstance().getDisplayOptions());

        // New listeners are set on every bind so that a recycled row acts on its current position,
        // not the one it was first built for.
        holder.shareButton.setOnClickListener(new CollectShareClickListener(this, position));

        holder.deleteButton.setOnClickListener(new CollectDeleteClickListener(this, position));

        return convertView;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    void deleteFavorite(CollectGoodsBaen item) {
        // Ids are read from preferences only when both are still null, which in practice is the
        // first delete; a retry has already set accessToken, so memberId is kept from that first
        // read.
        if (memberId == null && accessToken == null) {
            memberId = PreferenceStore.getInstance(context).getString("member_id", "");
            accessToken = PreferenceStore.getInstance(context).getString("accesstoken", "");
        }

        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.doDelFavorite");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("goods_id", String.valueOf(item.getGoods_id()));
        params.put("type", "goods");

        // 签名参数
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        // The callback keeps the item so that a successful reply removes that exact object, and a
        // retry resends it.
        OkHttpUtils.post().url("https://www.health-shop.example/index.php/api").params(params).build().execute(new DeleteFavoriteCallback(this, item));
    }

    public static class CollectGoodsHolder {
        ImageView icon;
        TextView name;
        TextView spec;
        TextView price;
        ImageView shareButton;
        TextView deleteButton;
    }

    public interface OnDeleteListener {
        void onDeleted();
    }
}
