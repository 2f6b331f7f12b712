/*
 * Product details tab that shows the goods intro in a WebView, for the product whose ids it reads
 * from the host GoodsDetailsAct. onCreate shows a loading dialog. onCreateView configures the web
 * view, requests the intro when both ids exist, hides the recommendation section and schedules a
 * layout runnable after 500 ms. Clicks are forwarded to the host when it implements
 * OnDetailsActionListener, and onDestroy detaches and destroys the web view.
 */
package com.lorsano.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.application.BaseFragment;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.web.WebViewClientImpl;
import com.lorsano.util.web.WebViewSetup;
import com.lorsano.view.MyGridView;
import com.lorsano.view.dragLayoutView.CustScrollBottomView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.goods_fragmentdetails_wb)
    WebView mWebiew;
    @Bind(R.id.recommend_gridView)
    MyGridView myGv;
    @Bind(R.id.ll_web_container)
    LinearLayout mLl;
    @Bind(R.id.scrollview)
    CustScrollBottomView mScro;
    @Bind(R.id.recommend)
    LinearLayout mRecommend;


    private String goodsId;
    private String goodsTag;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsTag = ((GoodsDetailsAct) getActivity()).skuId;
        goodsId = ((GoodsDetailsAct) getActivity()).goodsId;
        DialogHelper.showLoadingDialog(getActivity(), null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_details_fragment, container, false);
        ButterKnife.bind(this, view);
        // The web view is configured before the intro request is sent.
        initWebView();

        if (goodsTag != null && goodsId != null) {
            loadGoodsIntro();
        }
        if (mRecommend != null){
            mRecommend.setVisibility(View.GONE);
        }
        // Runs GoodsDetailsLayoutRunnable half a second later on the main thread's looper, rather
        // than during view creation.
        new Handler().postDelayed(new GoodsDetailsLayoutRunnable(this), 500);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebiew.setWebViewClient(new WebViewClientImpl());
        WebViewSetup.setup(mWebiew, getActivity());
    }


    @Override
    public void onClick(View v) {
        // Hosts that do not implement the interface make the click a no-op.
        if (getActivity() instanceof OnDetailsActionListener) {
            ((OnDetailsActionListener) getActivity()).onDetailsAction();
        }
    }

    private void loadGoodsIntro() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getGoodsIntro");
        params.put("goods_id", goodsId);
        // is_mobile is sent as the string "true"; sign is added last, so it is computed over the
        // three other parameters.
        params.put("is_mobile","true");
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new GoodsDetailsContentCallback(this));
    }

    /***释放资源*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is removed from its container before stopLoading and destroy, since a
        // WebView should be detached from the hierarchy before it is destroyed. unbind runs last
        // because the steps above still use the bound fields.
        mLl.removeView(mWebiew);
        mWebiew.stopLoading();
        mWebiew.removeAllViews();
        mWebiew.destroy();
        ButterKnife.unbind(this);
    }


    /**
     * Implemented by the host activity to receive the details tab's click actions.
     */
    public interface OnDetailsActionListener {
         void onDetailsAction();
    }

}
