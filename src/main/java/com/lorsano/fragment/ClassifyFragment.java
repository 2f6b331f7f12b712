/*
 * Category browsing screen: a left list of categories and a product grid with an image header,
 * plus buttons that open the search and scan screens. Categories are requested when the view is
 * created. Tapping a category highlights it, empties the shared homeItems list and requests that
 * category's goods. parseGoodsList later appends the parsed items and closes the loading dialog
 * that loadGoodsList opened. The header must be built before listeners are attached, because
 * bindListeners uses headerImage.
 */
package com.lorsano.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.activity.SearchActivity;
import com.lorsano.activity.TwodimensionCodeActivity;
import com.lorsano.adapter.ClassifyAdapter;
import com.lorsano.adapter.ClsifyLvAdapter;
import com.lorsano.application.BaseFragment;
import com.lorsano.bean.ClsifyLeftBean;
import com.lorsano.bean.HomeContainer;
import com.lorsano.bean.Homeitem;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.view.HeaderGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 分类
 */
public class ClassifyFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.lv_classify_list)
    ListView mleftLv;
    @Bind(R.id.tv_clsify_search)
    TextView mSearch;
    @Bind(R.id.cls_saomiao_btn)
    Button mSaomaio;
    @Bind(R.id.gv_clsify_product)
    HeaderGridView mGridView;

    /**
     * Category rows for the left list. The same list object is handed to ClsifyLvAdapter, and
     * onLeftItemSelected reads the tapped row from it by position.
     */
    List<ClsifyLeftBean> leftBeans;
    ClassifyAdapter goodsAdapter;
    /**
     * Goods of the selected category: created once in onCreate, cleared on each category tap and
     * appended to by parseGoodsList.
     */
    List<Homeitem> homeItems;
    HomeContainer homeContainer;
    ClsifyLvAdapter classifyAdapter;
    private Bitmap headerBitmap;
    private ImageView headerImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeItems = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.classif_fragment, container, false);
        ButterKnife.bind(this, view);
        // Must exist before ClsifyLvAdapter is built a few lines down, which receives this same
        // list.
        leftBeans = new ArrayList<>();
        loadCategories();
        // Runs before bindListeners, because that method registers a click listener on
        // headerImage, which is only assigned here.
        initHeaderView();

        classifyAdapter = new ClsifyLvAdapter(getActivity(), leftBeans);
        mleftLv.setAdapter(classifyAdapter);
        goodsAdapter = new ClassifyAdapter();
        mGridView.setAdapter(goodsAdapter);
        bindListeners();
        return view;
    }

    /***grid header view*/
    @SuppressLint("CutPasteId")
    private void initHeaderView() {
        // Inflated against mGridView with attachToRoot false, so layout params come from the grid
        // while addHeaderView does the attaching.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.clsify_fragment_headview, mGridView, false);
        headerImage = (ImageView) header.findViewById(R.id.iv_clsify_product);

        mGridView.addHeaderView(header);
    }

    private void bindListeners() {
        mGridView.setOnItemClickListener(new ClassifyItemClickListener(this));
        mleftLv.setOnItemClickListener(this);
        mSearch.setOnClickListener(this);
        mSaomaio.setOnClickListener(this);
        headerImage.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clsify_search:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.cls_saomiao_btn:
                Intent scanIntent = new Intent(getActivity(), TwodimensionCodeActivity.class);
                startActivity(scanIntent);
                break;
        }
    }


    private void onLeftItemSelected(int position) {
        // Ignores taps while no categories are loaded; otherwise position must be a valid index
        // into leftBeans.
        if (leftBeans != null && leftBeans.size() > 0) {
            ClsifyLeftBean bean = leftBeans.get(position);

            if (homeItems != null) {
                // Old goods are dropped and the grid refreshed before the new request, so the
                // previous category's items are not shown while loading.
                homeItems.clear();
                goodsAdapter.notifyDataSetChanged();
            }

            loadGoodsList(bean.getCat_id());
        }
    }


    private void loadCategories() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.goods.get_cat_list");
        // sign is computed from the map before it is added, so the signature covers only the
        // method parameter.
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new ClassifyCategoryCallback(this));
    }

    /***获取分类商品列表*/
    private void loadGoodsList(String catId) {
        DialogHelper.showLoadingDialog(getActivity(), null);

        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getGoodsList");
        params.put("cat_id", catId);

        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new ClassifyDataCallback(this));
    }

    final void parseGoodsList(String response) {
        String rsp = JsonUtils.getStringPath(response, "rsp");
        String total = JsonUtils.getStringPath(response, "data", "total_results");
        // Items are appended only when rsp is "succ" and total_results parses to a number above
        // zero; for example, a total of "0" adds nothing but still reaches the dialog dismissal.
        if (rsp.equals("succ") && Integer.valueOf(total) > 0) {
            String itemsJson = JsonUtils.getStringPath(response, "data", "items");
            homeContainer = JsonUtils.fromJson(itemsJson, HomeContainer.class);
            if (homeContainer != null) {
                // Appends rather than replaces; clearing the list is left to onLeftItemSelected.
                homeItems.addAll(homeContainer.getItem());
            }
        }
        DialogHelper.dismissLoadingDialog();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped row as selected in the left adapter and redraws it before the goods for
        // that row are requested.
        classifyAdapter.setSelectedPosition(position);
        classifyAdapter.notifyDataSetChanged();
        onLeftItemSelected(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
