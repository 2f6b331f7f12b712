/*
 * Opens GoodsDetailsAct for a tapped search result and records the current keyword in search
 * history. The item id is always passed. The sku_id of the first entry in the result's skus JSON
 * is added only when that list parses to something non-empty.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.Homeskus;
import com.lorsano.bean.SearchResultBean;
import com.lorsano.cart.SearchHistoryDao;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.StringUtils;

import java.util.List;

/**
 * 搜索结果列表的点击监听
 *
 */

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity.context, GoodsDetailsAct.class);
        SearchResultBean result = activity.searchResults.get(position);
        intent.putExtra("iid", result.getIid());
        List<Homeskus> skuList = JsonUtils.fromJsonList(result.getSkus(), Homeskus.class);
        if (skuList != null && !skuList.isEmpty())
            intent.putExtra("sku_id", skuList.get(0).getSku_id());
        // History is written after the details screen is started; the existsLog check keeps one
        // entry per keyword, and blank keywords are never stored.
        activity.startActivity(intent);

        //搜索关键词不为空且在历史记录中不存在，存入到搜索记录
        if (!StringUtils.isBlank(activity.keyword) &&
                !SearchHistoryDao.getInstance(activity.context)
                        .existsLog(activity.keyword))
            SearchHistoryDao.getInstance(activity.context).insertLog(activity.keyword);
    }
}
