/*
 * Binds the goods details fragment's web view, recommendation grid, web container, scroll view and
 * recommendation section by resource id, each found as a required view and cast to its field's
 * type. unbind sets all five fields to null, so the fragment releases the view tree;
 * GoodsDetailsFragment.onDestroy calls ButterKnife.unbind, which leads here.
 */
package com.lorsano.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class GoodsDetailsFragment$$ViewBinder<T extends GoodsDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_fragmentdetails_wb, "field 'mWebiew'");
    target.mWebiew = finder.castView(view, R.id.goods_fragmentdetails_wb, "field 'mWebiew'");
    view = finder.findRequiredView(source, R.id.recommend_gridView, "field 'myGv'");
    target.myGv = finder.castView(view, R.id.recommend_gridView, "field 'myGv'");
    view = finder.findRequiredView(source, R.id.ll_web_container, "field 'mLl'");
    target.mLl = finder.castView(view, R.id.ll_web_container, "field 'mLl'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScro'");
    target.mScro = finder.castView(view, R.id.scrollview, "field 'mScro'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'mRecommend'");
    target.mRecommend = finder.castView(view, R.id.recommend, "field 'mRecommend'");
  }

  @Override public void unbind(T target) {
    target.mWebiew = null;
    target.myGv = null;
    target.mLl = null;
    target.mScro = null;
    target.mRecommend = null;
  }
}
