/*
 * Shows the points-redemption screen: a grid of gift items under a header holding an image and the
 * member's score, ranking and rule texts, with an exchange-log text in the title bar. onCreate
 * reads the score passed in the Intent, inflates and adds the header, fills in the score and gives
 * each text its own click listener. It then starts a signed POST for the gift list, whose response
 * goes to ScoreGiftListCallback. The header views exist only after initHeaderView, so the score
 * text and the listeners must be set after it.
 */
package com.lorsano.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.adapter.RedemaptionAdapter;
import com.lorsano.application.BasicActivity;
import com.lorsano.bean.RedemptionBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.view.HeaderGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreGiftActivity extends BasicActivity {
    /**
     * Bound fields are not private because the binder class assigns them directly.
     */
    @Bind(R.id.gridview_redemption)
    HeaderGridView gridview;
    @Bind(R.id.title_bar_right_tv)
    TextView tvLog;
    @Bind(R.id.img_null_data)
    ImageView null_Data;
    /*
        图片轮播器
     */
    private ImageView flashImage;
    /*
    头部View
     */
    private TextView scoreView;
    private TextView rankView;
    private TextView ruleView;
    /**
     * Score taken from the Intent extra "point"; null when the caller passed none.
     */
    String points;
    //数据
    List<RedemptionBean.DataEntity> redemptionList;
    //adapter
    RedemaptionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redemption_layout);
        ButterKnife.bind(this);
        setupTitleBar(true, "我的积分", "兑换记录");
        initData();
        initHeaderView();
        updateScoreText();
        bindClickListeners();
        loadGiftList();
        adapter = new RedemaptionAdapter();
        gridview.setAdapter(adapter);
    }

    /**
     * 更新积分数目文本
     */
    private void updateScoreText() {
        // A missing score falls back to the number 0 in the same format string.
        if (points != null) {
            scoreView.setText(String.format(this.getResources().getString(R.string.my_score_gift_jf), points));
        } else {
            scoreView.setText(String.format(this.getResources().getString(R.string.my_score_gift_jf), 0));
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        redemptionList = new ArrayList<>();
        points = getIntent().getStringExtra("point");
    }


    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // scoreView, rankView and ruleView stay null until initHeaderView has run, which onCreate
        // calls before this.
        scoreView.setOnClickListener(new ScoreGiftTotalIntegralListener(this));
        rankView.setOnClickListener(new ScoreGiftScoreboardListener(this));
        ruleView.setOnClickListener(new ScoreGiftRuleListener(this));
        //右上角兑换记录
        tvLog.setOnClickListener(new ScoreGiftLogListener(this));
    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.redemption_heade, null);
        //轮播图
        flashImage = (ImageView) headerView.findViewById(R.id.flashview_redemption);
        //积分
        scoreView = (TextView) headerView.findViewById(R.id.tv_redemaption_jifen);
        //排行榜
        rankView = (TextView) headerView.findViewById(R.id.tv_redemaption_paihangb);
        //规则
        ruleView = (TextView) headerView.findViewById(R.id.tv_redemaption_rule);
        // The header is added here, before onCreate sets the adapter on the grid.
        gridview.addHeaderView(headerView);
    }

    /**
     * 加载兑换的商品列表
     */
    private void loadGiftList() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "cerp.member.getScoreGift");
        // The signature is computed over the map before "sign" itself is added, so it covers only
        // the method name.
        String sign = CommonUtil.signParams(map);
        map.put("sign", sign);
        OkHttpUtils.post().url("http://www.shop.example/index.php/api")
                .params(map)
                .build()
                .execute(new ScoreGiftListCallback(this));
    }

}
