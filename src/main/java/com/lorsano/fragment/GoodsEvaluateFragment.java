/*
 * Shows a product's review summary: a header with the total count and an average star score, a
 * list backed by GoodsEvaluateFragmentAdapter, and a button handled by EvaluateOpenListener.
 * onCreate reads the ids from the hosting GoodsDetailsAct and shows a loading dialog. onCreateView
 * then inflates and binds the views, creates the empty evaluates list, starts the review request
 * when both ids are set, and attaches the adapter. parseComments, updateHeader and
 * updateEmptyState are package-visible and are not called in this file; they fill and read the
 * shared evaluates list and commentCount.
 */
package com.lorsano.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.adapter.GoodsEvaluateFragmentAdapter;
import com.lorsano.application.BaseFragment;
import com.lorsano.bean.EvaluateFragmentBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.view.MyGridView;
import com.lorsano.view.MyListView;
import com.lorsano.view.dragLayoutView.CustScrollBottomView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsEvaluateFragment extends BaseFragment {
    @Bind(R.id.rl_empty_container)
    RelativeLayout mRl;
    @Bind(R.id.recommend_gridView)
    MyGridView myGv;
    @Bind(R.id.eva_comment_num)
    TextView mNum;
    @Bind(R.id.eva_comment_point)
    RatingBar mRatingBar;

    @Bind(R.id.eva_tv)
    TextView mEvaCount;

    @Bind(R.id.all_eva)
    Button mEva;

    @Bind(R.id.goods_evaluate_lv)
    MyListView mLv;

    @Bind(R.id.eva_scrollview_container)
    CustScrollBottomView mScroll;

    GoodsEvaluateFragmentAdapter adapter;
    private String shopId;
    String goodsId;
    private int commentCount;

    List< EvaluateFragmentBean> evaluates;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a GoodsDetailsAct, or it throws ClassCastException.
        // skuId is stored as shopId and is only checked for null before loading.
        shopId = ((GoodsDetailsAct) getActivity()).skuId;
        goodsId = ((GoodsDetailsAct) getActivity()).goodsId;
        DialogHelper.showLoadingDialog(getActivity(),"正在加载...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.goods_evaluate_fragment,container,false);
        ButterKnife.bind(this,v);
        initList();
        // Both ids must be non-null to load. Only goodsId is sent in the request, so shopId just
        // gates it.
        if(goodsId!=null&&shopId!=null){
            loadComments();
        }
        bindListeners();
        adapter = new GoodsEvaluateFragmentAdapter();
        mLv.setAdapter(adapter);
        return v;
    }

    private void initList() {
        evaluates = new ArrayList<>();
    }

    private void bindListeners() {
        mEva.setOnClickListener(new EvaluateOpenListener(this));
    }

    public void loadComments(){
        // Asks for the first page (page_no 0) with at most three reviews. sign is computed over
        // the four params already in the map, so any new param must be put in before the
        // signParams call.
        Map< String,String> map = new HashMap<>();
        map.put("method", "cerp.order.getGoodsComments");
        map.put("goods_id", goodsId);
        map.put("page_no", String.valueOf(0));
        map.put("page_size", String.valueOf(3));

        map.put("sign", CommonUtil.signParams(map));
        GetBuilder builder = OkHttpUtils.get().url("http://www.shop.example/index.php/api");
        builder.params(map).build().execute(new EvaluateCallback(this));
    }

    /**
     * Shows the container and the button when the adapter holds at least one row and hides both
     * when it is empty. It needs the adapter set in onCreateView, or it throws
     * NullPointerException.
     */
    final void updateEmptyState() {
        if (adapter.getCount()>0){
            mRl.setVisibility(View.VISIBLE);
            mEva.setVisibility(View.VISIBLE);
        }else {
            mRl.setVisibility(View.GONE);
            //当没数据时隐藏查看全部的按钮
            mEva.setVisibility(View.GONE);
        }
    }
    final void updateHeader() {
        // With commentCount 12 the title reads 宝贝评价(12). The average uses only the reviews in
        // evaluates, not commentCount: scores 5, 4 and 3 give 4.0 for both the bar and the text.
        // With no reviews the text is cleared and the bar keeps its old rating.
        StringBuffer sb = new StringBuffer();
        mEvaCount.setText(sb.append("宝贝评价").append("(").append(commentCount)
                .append(")").toString());
        mRatingBar.setMax(5);
        float sum = 0f;
        for(int i = 0;i<evaluates.size();i++){
            sum += evaluates.get(i).getComment_point();
        }
        if(evaluates.size()>0) {
            float num = sum / evaluates.size();
            mRatingBar.setRating(num);
            mNum.setText(String.valueOf(num));
        }else {
            mNum.setText("");
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    final void parseComments(String response) {
        // count_num is the total across all reviews, separate from how many land in evaluates.
        commentCount = JsonUtils.getIntPath(response, "data", "count_num");
        // discuss is read as a JSON object whose values are reviews. Each key is parsed into a
        // bean and appended, so repeated calls add to evaluates rather than replace it.
        String discuss = JsonUtils.getNodeText(response, "data", "discuss");
        Iterator keys = null;
        boolean advanced = false;
        if (discuss != null) {
            try {
                JSONObject json = new JSONObject(discuss);
                keys = json.keys();
                if (keys != null) {
                    while(keys.hasNext()) {
                        String key = (String)keys.next();
                        // Marks that next() has returned at least once. The finally block checks
                        // it because Iterator.remove is only allowed after a next().
                        advanced = true;
                        EvaluateFragmentBean model = JsonUtils.fromJsonPath(discuss, EvaluateFragmentBean.class, key);
                        evaluates.add(model);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if(keys != null && advanced) {
                    keys.remove();
                }
            }
        }
    }
}
