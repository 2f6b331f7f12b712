/*
 * Puts the views of a GoodsEvaluateFragment layout into the fragment's fields and clears them
 * again. bind looks up each of eight view ids in source through the finder, casts the view to the
 * field's type and stores it on the target. unbind sets the same eight fields to null, so it
 * belongs after bind, and the fragment must not use those fields once it has run.
 */
package com.lorsano.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.view.MyGridView;
import com.lorsano.view.MyListView;
import com.lorsano.view.dragLayoutView.CustScrollBottomView;

public class GoodsEvaluateFragment$$ViewBinder<T extends GoodsEvaluateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so ButterKnife's error says which field has no
    // matching view when the id is missing from source. castView does the same when the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.goods_evaluate_lv, "field 'mLv'");
    target.mLv = (MyListView) finder.castView(view, R.id.goods_evaluate_lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.eva_tv, "field 'mEvaCount'");
    target.mEvaCount = (TextView) finder.castView(view, R.id.eva_tv, "field 'mEvaCount'");
    view = finder.findRequiredView(source, R.id.eva_comment_point, "field 'mRatingBar'");
    target.mRatingBar = (RatingBar) finder.castView(view, R.id.eva_comment_point, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.eva_comment_num, "field 'mNum'");
    target.mNum = (TextView) finder.castView(view, R.id.eva_comment_num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.all_eva, "field 'mEva'");
    target.mEva = (Button) finder.castView(view, R.id.all_eva, "field 'mEva'");
    view = finder.findRequiredView(source, R.id.rl_empty_container, "field 'mRl'");
    target.mRl = (RelativeLayout) finder.castView(view, R.id.rl_empty_container, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.recommend_gridView, "field 'myGv'");
    target.myGv = (MyGridView) finder.castView(view, R.id.recommend_gridView, "field 'myGv'");
    view = finder.findRequiredView(source, R.id.eva_scrollview_container, "field 'mScroll'");
    target.mScroll = (CustScrollBottomView) finder.castView(view, R.id.eva_scrollview_container, "field 'mScroll'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the inflated views be freed while the fragment object itself
    // stays alive.
    target.mLv = null;
    target.mEvaCount = null;
    target.mRatingBar = null;
    target.mNum = null;
    target.mEva = null;
    target.mRl = null;
    target.myGv = null;
    target.mScroll = null;
  }
}
