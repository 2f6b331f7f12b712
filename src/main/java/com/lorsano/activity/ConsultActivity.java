/*
 * Lists the question-and-answer threads for one product, named by the iid extra, in an expandable
 * list that loads more pages as the user scrolls. It also lets a member post a reply from a popup
 * at the bottom of the screen. Pages are requested through loadAskList. ConsultHandler, the
 * callbacks and the listener classes all receive this activity and work on its fields, such as
 * pageNo, totalCount and groupList. Replies are posted with fixed hidden_name and gask_type values
 * in a signed parameter map.
 */
package com.lorsano.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.lorsano.adapter.GoodsConsultAdapter;
import com.lorsano.application.BasicActivity;
import com.lorsano.bean.GoodsEvaAsk;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DensityUtils;
import com.lorsano.view.MyExpandableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultActivity extends BasicActivity implements MyExpandableListView.OnLoadListener {

    @Bind(R.id.eva_listView)
    MyExpandableListView mlListView;
    @Bind(R.id.lv_footer_eva)
    RelativeLayout       rl;

    List<GoodsEvaAsk> askList;
    List<GoodsEvaAsk> groupList;

    GoodsConsultAdapter evaAdapter;
    String       memberId;
    String       accessToken;
    PopupWindow           replyPopup;

    String                goodsId;
    String                goodsName;
    private boolean       hiddenName = false;
    private int           gaskType   = 1;

    /**
     * Page index sent as page_no; onLoadMore compares it with the page count derived from
     * totalCount.
     */
    int                   pageNo     = 0;
    private int           pageSize   = 10;                        // 每页评价条数

    @SuppressLint("HandlerLeak")
    Handler               handler    = new ConsultHandler(this);

    EditText      replyEditText;
    Button                replySubmitButton;
    int                   totalCount;                             // 总共的评价条数

    /**
     * Message code whose pending messages onDestroy removes from the handler queue.
     */
    int                   totalCountMessage = 666;

    /**
     * Decides whether the end-of-list footer is added once no pages remain.
     */
    boolean               footerEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_activity);
        ButterKnife.bind(this);
        setupTitleBar(true, "商品咨询", null);
        initData();
        mlListView.setOnLoadListener(this);
        if (goodsId != null) {
            evaAdapter = new GoodsConsultAdapter(this);
            mlListView.setAdapter(evaAdapter);
        }
    }

    /**
     * Hides the group arrow, expands every group in groupList so each question shows its answers,
     * and installs the GroupClickConsumer listener.
     */
    final void expandAllGroups() {
        mlListView.setGroupIndicator(null);
        if (groupList != null && groupList.size() > 0) {
            for (int i = 0; i < groupList.size(); i++) {
                mlListView.expandGroup(i);
            }
        }
        mlListView.setOnGroupClickListener(new GroupClickConsumer(this));
    }

    private void initData() {
        rl.setBackgroundResource(R.color.bg_color);
        groupList = new ArrayList<GoodsEvaAsk>();
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("iid");
    }

    public void setReplyListener() {
        evaAdapter.setListener(new ConsultSelectCallback(this));
    }

    final void delayedRefresh() {
        // Even with a zero delay, ShowKeyboardTask runs only after the handler finishes its
        // current work on the main thread.
        handler.postDelayed(new ShowKeyboardTask(this), 0);
    }

    /**
     * Creates the popup once, with a height given in dp and converted to pixels, and reuses it;
     * popupView and popupHeight from later calls are ignored. The adjust-resize input mode lets
     * the keyboard push the reply box up instead of covering it.
     */
    void showReplyPopup(View view, View popupView, int popupHeight) {
        if (replyPopup == null) {
            replyPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, popupHeight), true);
        }
        replyPopup.setFocusable(true);
        replyPopup.setOutsideTouchable(false);
        replyPopup.setBackgroundDrawable(new PaintDrawable());
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        replyPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        replyPopup.setOnDismissListener(new PopupDismissListener(this));
        replyPopup.setTouchInterceptor(new ConsultTouchListener(this));
    }

    public View createReplyView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.goods_consult_pop_reply, null);
        replyEditText = (EditText) view.findViewById(R.id.et_reply);
        replySubmitButton = (Button) view.findViewById(R.id.btn_reply_submit);
        return view;
    }

    /**
     * Sends the current text of replyEditText as a reply to the question cmtId; createReplyView
     * must have run first so that replyEditText is set.
     */
    void postReply(String cmtId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.replyGoodsAsk");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("hidden_name", String.valueOf(hiddenName));
        params.put("gask_type", String.valueOf(gaskType));
        params.put("comment", replyEditText.getText().toString());
        params.put("goods_id", goodsId);
        params.put("comment_id", cmtId);
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(params).build().execute(new ReplySuccessCallback(this));
    }

    final void loadAskList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.getGoodsAskList");
        params.put("goods_id", goodsId);
        params.put("page_no", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(pageSize));
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new EvaluationListCallback(this));
    }

    @Override
    public void onLoadMore(MyExpandableListView book) {
        // Integer division sets the page limit: with 25 entries and 10 per page, 25 / 10 + 1 = 3,
        // so loading continues while pageNo is below 3. Past that, the loading footer is hidden
        // and an end-of-list footer is inflated, added only while footerEnabled is true.
        if (pageNo < totalCount / pageSize + 1) {
            rl.setVisibility(View.VISIBLE);
            loadAskList();
        } else {
            rl.setVisibility(View.GONE);
            View view = LayoutInflater.from(this).inflate(R.layout.footer_infio, null);
            if (footerEnabled) {
                mlListView.addFooterView(view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending totalCountMessage messages so the handler does not act on this activity
        // after it is destroyed.
        handler.removeMessages(totalCountMessage);
    }
}
