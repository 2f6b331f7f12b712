/*
 * Shows a confirmation screen after a comment is submitted. The header background is decoded from
 * a bundled image, and ShopApi loads random goods into the recommendation grid. A listener that
 * receives this activity handles taps on the my-comment view.
 */
package com.lorsano.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.BitmapUtils;
import com.lorsano.util.ShopApi;
import com.lorsano.view.MyGridView;

public class CommentSuccessActivity extends BaseActivity {

    private View headView;
    private TextView myCommentView;
    private MyGridView recommendGrid;
    private Bitmap headBitmap;

    @Override
    protected void initView() {
        headView = findViewById(R.id.head_comment_success);
        headBitmap = BitmapUtils.decodeRawResource(appContext, R.mipmap.comment_success);
        // setBackground exists only from API 16 (Jelly Bean). Older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            headView.setBackground(new BitmapDrawable(headBitmap));
        else
            headView.setBackgroundDrawable(new BitmapDrawable(headBitmap));
        myCommentView = (TextView) findViewById(R.id.tv_my_comment);
        recommendGrid = (MyGridView) findViewById(R.id.recommend_gridView);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_comment_success);
        setupTitleBar(true, "评价成功", "完成");
    }

    @Override
    protected void bindListeners() {
        // The grid is handed to ShopApi, which fills it with random goods; this activity does no
        // further loading.
        ShopApi.loadRandomGoods(appContext, recommendGrid);
    }

    @Override
    protected void loadData() {
        myCommentView.setOnClickListener(new CommentSuccessBackClickListener(this));

    }

    @Override
    protected void onRetry() {

    }

}
