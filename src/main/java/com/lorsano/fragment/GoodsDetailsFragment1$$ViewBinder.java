/*
 * Binds GoodsDetailsFragment1's view fields to its inflated layout for ButterKnife. bind looks up
 * each view id in source with findRequiredView, which throws an exception naming the field if the
 * id is absent. castView then converts the found view to the field's declared type before it is
 * assigned to the target. unbind clears the same seventeen fields, so the fragment keeps no views
 * after teardown. bind must run after the layout is inflated and before any bound field is read;
 * the fragment reaches it through ButterKnife.bind in onCreateView and reaches unbind in
 * onDestroy.
 */
package com.lorsano.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.view.dragLayoutView.CustScrollTopView;

public class GoodsDetailsFragment1$$ViewBinder<T extends GoodsDetailsFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. The one local view is reused for every
   * lookup, so each findRequiredView is followed at once by the cast that stores its result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description appears only in the exception text, so it should be kept in
    // step with the field name when a binding is renamed.
    view = finder.findRequiredView(source, R.id.goods_point_ll, "field 'mPoints'");
    // castView infers its return type from the field, so a layout view whose class does not match
    // the field fails here with an exception rather than at first use.
    target.mPoints = finder.castView(view, R.id.goods_point_ll, "field 'mPoints'");
    view = finder.findRequiredView(source, R.id.goods_top_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.goods_top_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.custScrollView, "field 'mscrTop'");
    target.mscrTop = finder.castView(view, R.id.custScrollView, "field 'mscrTop'");
    view = finder.findRequiredView(source, R.id.goods_collect, "field 'mCollectOne'");
    target.mCollectOne = finder.castView(view, R.id.goods_collect, "field 'mCollectOne'");
    view = finder.findRequiredView(source, R.id.goods_collect_container, "field 'mCollectContainer'");
    target.mCollectContainer = finder.castView(view, R.id.goods_collect_container, "field 'mCollectContainer'");
    view = finder.findRequiredView(source, R.id.goods_priceNew_iv, "field 'mPriceNew'");
    target.mPriceNew = finder.castView(view, R.id.goods_priceNew_iv, "field 'mPriceNew'");
    view = finder.findRequiredView(source, R.id.goods_priceQG_iv, "field 'mPriceQG'");
    target.mPriceQG = finder.castView(view, R.id.goods_priceQG_iv, "field 'mPriceQG'");
    view = finder.findRequiredView(source, R.id.goods_priceOld_iv, "field 'mPriceOld'");
    target.mPriceOld = finder.castView(view, R.id.goods_priceOld_iv, "field 'mPriceOld'");
    view = finder.findRequiredView(source, R.id.goods_sell, "field 'mSell'");
    target.mSell = finder.castView(view, R.id.goods_sell, "field 'mSell'");
    view = finder.findRequiredView(source, R.id.goods_choice_container, "field 'mChoiceContainer'");
    target.mChoiceContainer = finder.castView(view, R.id.goods_choice_container, "field 'mChoiceContainer'");
    view = finder.findRequiredView(source, R.id.goods_isGoods, "field 'mIsGoods'");
    target.mIsGoods = finder.castView(view, R.id.goods_isGoods, "field 'mIsGoods'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.goods_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.goods_describe, "field 'mDescribe'");
    target.mDescribe = finder.castView(view, R.id.goods_describe, "field 'mDescribe'");
    view = finder.findRequiredView(source, R.id.goods_fragment1_carriage, "field 'mCarriage'");
    target.mCarriage = finder.castView(view, R.id.goods_fragment1_carriage, "field 'mCarriage'");
    view = finder.findRequiredView(source, R.id.goods_chose, "field 'mChosTv'");
    target.mChosTv = finder.castView(view, R.id.goods_chose, "field 'mChosTv'");
    view = finder.findRequiredView(source, R.id.goods_service_tv, "field 'mServiceTv'");
    target.mServiceTv = finder.castView(view, R.id.goods_service_tv, "field 'mServiceTv'");
    view = finder.findRequiredView(source, R.id.goods_tishi, "field 'mTishiTv'");
    target.mTishiTv = finder.castView(view, R.id.goods_tishi, "field 'mTishiTv'");
  }

  /**
   * Every field set in bind is nulled here. A field added to bind without a matching line here
   * would keep its view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPoints = null;
    target.mViewPager = null;
    target.mscrTop = null;
    target.mCollectOne = null;
    target.mCollectContainer = null;
    target.mPriceNew = null;
    target.mPriceQG = null;
    target.mPriceOld = null;
    target.mSell = null;
    target.mChoiceContainer = null;
    target.mIsGoods = null;
    target.mTitle = null;
    target.mDescribe = null;
    target.mCarriage = null;
    target.mChosTv = null;
    target.mServiceTv = null;
    target.mTishiTv = null;
  }
}
