/*
 * Product question-and-answer tab hosted in GoodsDetailsAct, whose skuId and goodsId it reads in
 * onCreate. Creating the view loads the first three questions into an expandable list, adds a
 * footer with an empty-state area, a recommended goods grid and two buttons, and fills that grid.
 * Asking and replying go through popups: createConsultPopup or createReplyPopup must run before
 * submitAsk or submitReply, which read text from the edit fields those builders assign. Request
 * results go to separate callback classes that receive this fragment.
 */
package com.lorsano.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.adapter.GoodsConsultAdapter;
import com.lorsano.application.BaseFragment;
import com.lorsano.bean.GoodsEvaAsk;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DensityUtils;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.ShopApi;
import com.lorsano.view.MyExpandableListView;
import com.lorsano.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsConsultFragment extends BaseFragment {

    /**
     * Sent as hidden_name ("true" or "false") with each reply.
     */
    private boolean hiddenName = false;
    /**
     * Sent as gask_type with both new questions and replies; starts at 1.
     */
    private int askType = 1;
    @Bind(R.id.goods_consult_lv)
    MyExpandableListView mLv;

    List<GoodsEvaAsk> askList;
    GoodsConsultAdapter askAdapter;
    private RelativeLayout emptyContainer;
    private Handler handler;
    PopupWindow popupWindow;
    private MyGridView recommendGrid;
    private Button consultButton;
    Button allConsultButton;
    Button consultSubmitButton;
    Button replySubmitButton;

    private EditText consultEditText;
    private EditText replyEditText;
    //业务参数
    String accessToken;
    String goodsTag;
    String goodsId;
    String memberId;
    String replyMemberId;
    String replyAccessToken;
    String extraParam;
    Thread workerThread;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts assume the host activity is GoodsDetailsAct; any other host throws
        // ClassCastException here.
        goodsTag = ((GoodsDetailsAct) getActivity()).skuId;
        goodsId = ((GoodsDetailsAct) getActivity()).goodsId;
        DialogHelper.showLoadingDialog(getActivity(), "正在加载...");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_consult_fragment, container, false);
        ButterKnife.bind(this, view);
        // initViews comes first because it creates askList and the handler and sets the adapter.
        // initFooter must precede bindFooterClicks and loadRandomGoods, which use the buttons and
        // grid it looks up.
        initViews();
        initFooter();
        bindFooterClicks();
        ShopApi.loadRandomGoods(getActivity(), recommendGrid);
        return view;
    }

    private void initFooter() {
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.goods_consult_fragment_footer, null);
        emptyContainer = (RelativeLayout) footer.findViewById(R.id.rl_empty_consult_container);
        recommendGrid = (MyGridView) footer.findViewById(R.id.recommend_gridView);
        consultButton = (Button) footer.findViewById(R.id.consult);
        allConsultButton = (Button) footer.findViewById(R.id.all_consult);
        mLv.addFooterView(footer);
    }

    final void expandAllGroups() {
        //remove collapse expand icon
        mLv.setGroupIndicator(null);
        // Expands one group per entry in askList, from index 0 to size minus one. An empty or null
        // list expands nothing, but the group click listener is still set.
        if (askList != null && askList.size() > 0) {
            for (int i = 0; i < askList.size(); i++) {
                mLv.expandGroup(i);
            }
        }
        mLv.setOnGroupClickListener(new ConsultGroupClickListener(this));

    }

    private void initViews() {
        askList = new ArrayList<>();
        handler = new Handler();
        // Without both ids, no request is sent and askAdapter stays null.
        if (goodsTag != null && goodsId != null) {
            loadAskList();
            askAdapter = new GoodsConsultAdapter(getActivity());
            mLv.setAdapter(askAdapter);
        }
    }

    private void bindFooterClicks() {
        consultButton.setOnClickListener(new ConsultClickListener(this));
        allConsultButton.setOnClickListener(new ConsultOpenClickListener(this));
    }


    public void setAskItemListener() {
        askAdapter.setListener(new ConsultFilterSelectListener(this));
    }

    final void loadAskList() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getGoodsAskList");
        params.put("goods_id", goodsId);
        // Requests page 0 with a page size of 3, so only the first three questions are fetched.
        params.put("page_no", String.valueOf(0));
        params.put("page_size", String.valueOf(3));
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new ConsultListCallback(this));
    }

    final void updateEmptyVisibility() {
        // emptyContainer is shown when askList has at least one entry and hidden when it is empty.
        if (askList.size() > 0) {
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    final void submitAsk() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.submitGoodsAsk");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("gask_type", String.valueOf(askType));
        // Reads consultEditText, which only createConsultPopup assigns.
        params.put("comment", consultEditText.getText().toString());
        params.put("goods_id", goodsId);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new ConsultSubmitCallback(this));
    }

    final void submitReply(String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.replyGoodsAsk");
        params.put("member_id", replyMemberId);
        params.put("accesstoken", replyAccessToken);
        params.put("hidden_name", String.valueOf(hiddenName));
        params.put("gask_type", String.valueOf(askType));
        params.put("comment", replyEditText.getText().toString());
        params.put("goods_id", goodsId);
        // commentId names the question being answered and is also passed to ConsultReplyCallback.
        params.put("comment_id", commentId);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new ConsultReplyCallback(this, commentId));
    }

    final void scrollToBottom() {
        // A zero delay still defers the runnable to a later pass of the main thread's message
        // queue, after the current work finishes.
        handler.postDelayed(new KeyboardShowRunnable(this), 0);
    }

    void showPopup(View anchor, View content, int height) {
        // The window is built only once, with the first content view and height. Later calls reuse
        // it, so any different content or height passed then is ignored.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(content, WindowManager.LayoutParams.MATCH_PARENT,
                    DensityUtils.dipToPx(getActivity(), height), true);
            popupWindow.setFocusable(true);
        }

        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        // Lets the soft keyboard resize the popup instead of covering its edit field.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom of the window that holds anchor; the dismiss and touch listeners are
        // registered again on every call.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.setTouchInterceptor(new ConsultTouchListener(this));
    }

    /***立即咨询*/
    public View createConsultPopup() {
        View contentPopup = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.goods_consult_pop_zixun, null);
        // Each call inflates a new view and overwrites the stored edit field and button, so
        // submitAsk reads from the most recently created popup.
        consultEditText = (EditText) contentPopup.findViewById(R.id.et_consult);
        consultSubmitButton = (Button) contentPopup.findViewById(R.id.btn_submit);
        return contentPopup;
    }

    /***回复*/
    public View createReplyPopup() {
        View replyPopup = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.goods_consult_pop_reply, null);
        // Overwrites replyEditText and replySubmitButton, so submitReply reads the newest reply
        // popup.
        replyEditText = (EditText) replyPopup.findViewById(R.id.et_reply);
        replySubmitButton = (Button) replyPopup.findViewById(R.id.btn_reply_submit);
        return replyPopup;
    }

    @Override
    public void onDestroy() {
        // Interrupts the worker thread only if one is set and still running, then drops the
        // reference.
        if (workerThread != null && workerThread.isAlive()) {
            workerThread.interrupt();
            workerThread = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
