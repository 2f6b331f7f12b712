/*
 * Recycler adapter for symptom results that mixes three row kinds in one list: titles, products
 * and articles. MultiItemAdapter picks each row's layout from the view type registered in the
 * constructor. convert then fills the row by that type, casting the item's content accordingly.
 * Product rows hand their buttons to separate click listener classes, which read this adapter's
 * listener fields as set through the setters.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.lorsano.R;
import com.lorsano.bean.SymptomArticleBean;
import com.lorsano.bean.SymptomGoodsInfoBean;
import com.lorsano.bean.SymptomResultMultiItem;
import com.lorsano.view.recycler.MultiItemAdapter;
import com.lorsano.view.recycler.RecyclerViewHolder;

import java.util.List;

public class SymptomResultAdapter extends MultiItemAdapter<SymptomResultMultiItem> {
    /**
     * These fields are package-private so the click listener classes can call them. Each may stay
     * null, and the listeners check for that before calling.
     */
    AddToCartListener addToCartListener;
    QuantityListener quantityListener;
    BuyListener buyListener;

    public SymptomResultAdapter(Context context, List<SymptomResultMultiItem> items) {
        super(context, items);

        // View types: 1 = title, 2 = product, 3 = news
        addItemType(1, R.layout.item_symptom_result_title);
        addItemType(2, R.layout.item_symptom_result_product);
        addItemType(3, R.layout.item_symptom_result_news);

    }

    public void setQuantityListener(QuantityListener quantityListener) {
        this.quantityListener = quantityListener;
    }

    public void setAddToCartListener(AddToCartListener addToCartListener) {
        this.addToCartListener = addToCartListener;
    }

    public void setBuyListener(BuyListener buyListener) {
        this.buyListener = buyListener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, SymptomResultMultiItem item) {
        // The content must match the type: 1 needs a String, 2 a SymptomGoodsInfoBean and 3 a
        // SymptomArticleBean, or the cast fails.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_title, (String) item.getContent());
                break;
            case 2:
                final SymptomGoodsInfoBean good = (SymptomGoodsInfoBean) item.getContent();
                // Backgrounds alternate by adapter position across the whole list, titles and
                // articles included. For example, products at positions 2 and 4 are white and one
                // at 3 is bg_color.
                if (holder.getAdapterPosition() % 2 == 0) {
                    holder.setBackgroundColor(R.id.layout_symptom_product, ContextCompat.getColor(context, R.color.white));
                } else {
                    holder.setBackgroundColor(R.id.layout_symptom_product, ContextCompat.getColor(context, R.color.bg_color));
                }

                holder.setText(R.id.tv_product_name, good.getName());
                holder.setText(R.id.tv_product_standard, good.getSpec());
                holder.setText(R.id.tv_product_price, "￥" + good.getPrice());
                // The shown quantity is the goods' own field, which the plus and minus listeners
                // change before they redraw.
                holder.setText(R.id.id_quantity, String.valueOf(good.getQuantity()));
                holder.setText(R.id.tv_product_describe, good.getFunctions());
                holder.setImageUrl(R.id.iv_product_icon, good.getThumb_image());
                // The stock value is a numeric string. Above zero, both buttons get their active
                // colours; otherwise both are grey. The click listeners are attached either way
                // and check stock again themselves.
                int store = Integer.valueOf(good.getStore());
                if (store > 0) {
                    holder.setBackgroundColor(R.id.tv_add_shop_car, ContextCompat.getColor(context, R.color.orange_delete));
                    holder.setBackgroundColor(R.id.tv_buy, ContextCompat.getColor(context, R.color.theme_green));
                } else {
                    holder.setBackgroundColor(R.id.tv_add_shop_car, ContextCompat.getColor(context, R.color.aaaaaa));
                    holder.setBackgroundColor(R.id.tv_buy, ContextCompat.getColor(context, R.color.aaaaaa));
                }
                // New listeners on each bind hold the current goods, so a recycled row acts on the
                // product it now shows.
                holder.setOnClickListener(R.id.tv_add_shop_car, new AddToCartClickListener(this, good));
                holder.setOnClickListener(R.id.tv_buy, new BuyClickListener(this, good));
                holder.setOnClickListener(R.id.iv_up, new QuantityIncreaseClickListener(this, good));
                holder.setOnClickListener(R.id.iv_down, new QuantityDecreaseClickListener(this, good));
                break;
            case 3:
                SymptomArticleBean article = (SymptomArticleBean) item.getContent();
                holder.setText(R.id.tv_news_title, article.getTitle());
                holder.setText(R.id.tv_news_content, article.getDesc());
                break;
            default:
                break;
        }
    }

    /**
     * AddToCartClickListener calls this only when stock is above zero.
     */
    public interface AddToCartListener {
        public void onAddToCart(SymptomGoodsInfoBean goods);
    }

    /**
     * Called after each quantity change, once the list has been redrawn.
     */
    public interface QuantityListener {
        public void onQuantityChanged();
    }

    /**
     * BuyClickListener calls this only when stock is above zero.
     */
    public interface BuyListener {
        public void onBuy(SymptomGoodsInfoBean goods);
    }
}
