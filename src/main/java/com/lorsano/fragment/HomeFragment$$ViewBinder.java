/*
 * Copies the views of a HomeFragment's inflated layout into its fields, and clears them again
 * later. bind looks up each layout id in the source through the finder, checks the view's type,
 * and stores it in the matching field. unbind sets the same nineteen fields back to null.
 * HomeFragment calls ButterKnife.bind right after inflating and ButterKnife.unbind in onDestroy,
 * and ButterKnife finds this class by the target's class name and calls these two methods.
 */
package com.lorsano.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.view.MyGridView;
import com.lorsano.view.flashview.FlashView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

/**
 * The type bound lets this binder serve HomeFragment or any subclass. It only writes fields
 * declared in HomeFragment, so those fields must be visible in this package for the direct
 * assignments to compile.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. If the source has no view with an id, findRequiredView throws,
   * and castView throws when the view it finds is not of the field's type; the quoted field name
   * goes into that error message. Fields assigned before a failure stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.err_container, "field 'mErr'");
    target.mErr = finder.<LinearLayout>castView(view, R.id.err_container, "field 'mErr'");
    view = finder.findRequiredView(source, R.id.richScan, "field 'mRichScan'");
    target.mRichScan = finder.<TextView>castView(view, R.id.richScan, "field 'mRichScan'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.<TextView>castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.msg, "field 'mMessage'");
    target.mMessage = finder.<TextView>castView(view, R.id.msg, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.home_choujiang, "field 'mAward'");
    target.mAward = finder.<TextView>castView(view, R.id.home_choujiang, "field 'mAward'");
    view = finder.findRequiredView(source, R.id.home_daogou, "field 'mQianDao'");
    target.mQianDao = finder.<TextView>castView(view, R.id.home_daogou, "field 'mQianDao'");
    view = finder.findRequiredView(source, R.id.home_zixun, "field 'mZX'");
    target.mZX = finder.<TextView>castView(view, R.id.home_zixun, "field 'mZX'");
    view = finder.findRequiredView(source, R.id.home_gmyys, "field 'mGm'");
    target.mGm = finder.<TextView>castView(view, R.id.home_gmyys, "field 'mGm'");
    // FlashView, MyGridView and PullToRefreshLayout are custom view classes, so these casts
    // succeed only if the layout declares those classes or their subclasses for these ids.
    view = finder.findRequiredView(source, R.id.home_banner, "field 'mBanner'");
    target.mBanner = finder.<FlashView>castView(view, R.id.home_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.home_gridview, "field 'mGridView'");
    target.mGridView = finder.<MyGridView>castView(view, R.id.home_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPull'");
    target.mPull = finder.<PullToRefreshLayout>castView(view, R.id.pull_to_refresh, "field 'mPull'");
    // The load-more footer, the list_add layout and the four category grids are looked up in the
    // same source, so the fragment's single layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.footer_home, "field 'll'");
    target.ll = finder.<LinearLayout>castView(view, R.id.footer_home, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_have_unread, "field 'tv_have_unread'");
    target.tv_have_unread = finder.<TextView>castView(view, R.id.tv_have_unread, "field 'tv_have_unread'");
    view = finder.findRequiredView(source, R.id.list_add, "field 'relativeLayout'");
    target.relativeLayout = finder.<RelativeLayout>castView(view, R.id.list_add, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.grid_older, "field 'gridOlder'");
    target.gridOlder = finder.<MyGridView>castView(view, R.id.grid_older, "field 'gridOlder'");
    view = finder.findRequiredView(source, R.id.grid_baby, "field 'gridBaby'");
    target.gridBaby = finder.<MyGridView>castView(view, R.id.grid_baby, "field 'gridBaby'");
    view = finder.findRequiredView(source, R.id.grid_women, "field 'gridWomen'");
    target.gridWomen = finder.<MyGridView>castView(view, R.id.grid_women, "field 'gridWomen'");
    view = finder.findRequiredView(source, R.id.grid_man, "field 'gridMan'");
    target.gridMan = finder.<MyGridView>castView(view, R.id.grid_man, "field 'gridMan'");
    view = finder.findRequiredView(source, R.id.home_classify_container, "field 'mClassifyContainer'");
    target.mClassifyContainer = finder.<LinearLayout>castView(view, R.id.home_classify_container, "field 'mClassifyContainer'");
  }

  /**
   * Drops every reference that bind set, so the fragment keeps no views after this call; any later
   * use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mErr = null;
    target.mRichScan = null;
    target.mSearch = null;
    target.mMessage = null;
    target.mAward = null;
    target.mQianDao = null;
    target.mZX = null;
    target.mGm = null;
    target.mBanner = null;
    target.mGridView = null;
    target.mPull = null;
    target.ll = null;
    target.tv_have_unread = null;
    target.relativeLayout = null;
    target.gridOlder = null;
    target.gridBaby = null;
    target.gridWomen = null;
    target.gridMan = null;
    target.mClassifyContainer = null;
  }
}
