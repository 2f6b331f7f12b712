/*
 * Shows product search results in a ListView, one row per SearchResultBean, using the
 * item_collect_product layout. Callers swap in a new list through setResults, which does not
 * itself redraw the list. Each row shows the first small image parsed from the item's item_imgs
 * JSON, the title, the input_str text and a price. The last two characters of the price are drawn
 * smaller.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.SearchGoodsPicBean;
import com.lorsano.bean.SearchResultBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索结果的适配器
 */
public class SearchResultAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 before any results are set.
     */
    private List<SearchResultBean> results = new ArrayList<SearchResultBean>();

    public SearchResultAdapter(Context c) {
        context = c;
    }

    public void setResults(List<SearchResultBean> results) {
        // The caller's list is kept by reference, so later changes to it appear after the next
        // notifyDataSetChanged.
        this.results = results;
    }

    public List<SearchResultBean> getResults() {
        return results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SearchResultBean goods = results.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML are dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_product, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_product_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.standardText = (TextView) convertView.findViewById(R.id.tv_product_standard);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_product_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // item_imgs is a JSON string that is parsed on every bind. Only the first image is used,
        // and a result without images gets a null url.
        List<SearchGoodsPicBean> images = JsonUtils.fromJsonList(goods.getItem_imgs(), SearchGoodsPicBean.class);
        String url = images.isEmpty() ? null : images.get(0).getSmall_url();
        GlobalApplication.getInstance().getImageLoader().displayImage(url,
                holder.icon);
        holder.nameText.setText(goods.getTitle());
        holder.standardText.setText(goods.getInput_str());

        // Double.valueOf throws NumberFormatException when the price string is not a number. The
        // formatted amount is prefixed with "￥".
        SpannableString ss = new SpannableString("￥" + CommonUtil.formatMoney(Double.valueOf(goods.getPrice())));
        //价格最后两位字符的起始位置
        int last = ss.length() - 2;
        ss.setSpan(new RelativeSizeSpan(0.7f), last, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceText.setText(ss);
        return convertView;
    }

    /**
     * Stored in the row's view tag so recycled rows skip the view lookups.
     */
    public static class ViewHolder {
        ImageView icon;
        TextView nameText;
        TextView standardText;
        TextView priceText;
    }
}
