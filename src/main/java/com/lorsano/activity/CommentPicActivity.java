/*
 * Pages through comment picture paths passed in the intent, starting at the given index, with a
 * title that shows the current position out of the total. Page changes, the delete button and the
 * confirm view are handled by listener objects that receive this activity. Those listeners can
 * reach the package-private paths, position and adapter.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.BannerPagerAdapter;
import com.lorsano.application.BaseActivity;

import java.util.List;

public class CommentPicActivity extends BaseActivity {

    private TextView okView;
    private ViewPager picPager;
    BannerPagerAdapter picAdapter;
    List<String> picPaths;
    int position;

    @Override
    protected void initView() {
        okView = (TextView) findViewById(R.id.tv_ok);
        picPager = (ViewPager) findViewById(R.id.vp_comment_pic);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_comment_pic);
    }

    @Override
    protected void bindListeners() {
        Intent intent = getIntent();
        // Expected to be present; a null list would fail at size() when the title is built.
        picPaths = getIntent().getStringArrayListExtra("data");
        position = intent.getIntExtra("i", 0);
        picAdapter = new BannerPagerAdapter(picPaths);
        picPager.setAdapter(picAdapter);
        picPager.setCurrentItem(position);
        // The title shows a 1-based position, e.g. index 2 of five pictures reads "3/5".
        setupTitleBar(true, (position + 1) + "/" + picPaths.size(), "删除");
    }

    @Override
    protected void loadData() {
        picPager.addOnPageChangeListener(new CommentPicPageChangeListener(this));
        rightButton.setOnClickListener(new CommentPicDeleteClickListener(this));
        okView.setOnClickListener(new CommentPicConfirmClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onDestroy() {
        // The references are dropped before the base class finishes destroying the activity.
        picPager = null;
        picAdapter = null;
        super.onDestroy();
    }
}
