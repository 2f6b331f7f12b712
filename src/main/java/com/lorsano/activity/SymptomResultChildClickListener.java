/*
 * Opens a detail screen for a tapped row in the symptom result list, choosing by the row's view
 * type. Goods rows open GoodsDetailsAct with the product ids, and article rows open
 * BannerUriActivity with the article id and type "3". Other view types do nothing.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

import com.lorsano.bean.SymptomArticleBean;
import com.lorsano.bean.SymptomGoodsInfoBean;
import com.lorsano.view.recycler.BaseRecyclerAdapter;

class SymptomResultChildClickListener implements BaseRecyclerAdapter.OnChildClickListener {

    final SymptomResultActivity activity;

    SymptomResultChildClickListener(SymptomResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildClick(View view, int position) {
        // position excludes header rows, so the header count is added before asking for the view
        // type, while items is indexed by position directly. With one header, item 0 is adapter
        // row 1.
        switch (activity.resultAdapter.getItemViewType(activity.resultAdapter.getHeaderLayoutCount() + position)) {
            case 2:
                SymptomGoodsInfoBean bean_g = (SymptomGoodsInfoBean) activity.items.get(position).getContent();
                Intent intent_g = new Intent(activity.appContext, GoodsDetailsAct.class);
                intent_g.putExtra("iid", bean_g.getGoods_id());
                intent_g.putExtra("sku_id", bean_g.getProduct_id());
                activity.startActivity(intent_g);
                break;
            case 3:
                SymptomArticleBean bean_a = (SymptomArticleBean) activity.items.get(position).getContent();
                Intent intent_a = new Intent(activity.appContext, BannerUriActivity.class);
                intent_a.putExtra("value", bean_a.getArticle_id());
                intent_a.putExtra("type", "3");
                activity.startActivity(intent_a);
                break;
        }
    }
}
