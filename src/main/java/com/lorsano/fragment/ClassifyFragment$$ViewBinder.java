/*
 * Copies four views from the inflated classify layout into the fragment's bound fields, and clears
 * them again. bind looks up each view by resource id as a required view and casts it to the
 * field's type. unbind sets every field back to null, so the fragment stops holding the view tree.
 */
package com.lorsano.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_classify_list, "field 'mleftLv'");
    target.mleftLv = finder.castView(view, R.id.lv_classify_list, "field 'mleftLv'");
    view = finder.findRequiredView(source, R.id.tv_clsify_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.tv_clsify_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.cls_saomiao_btn, "field 'mSaomaio'");
    target.mSaomaio = finder.castView(view, R.id.cls_saomiao_btn, "field 'mSaomaio'");
    view = finder.findRequiredView(source, R.id.gv_clsify_product, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_clsify_product, "field 'mGridView'");
  }

  /**
   * ButterKnife.unbind in ClassifyFragment.onDestroy leads here.
   */
  @Override public void unbind(T target) {
    target.mleftLv = null;
    target.mSearch = null;
    target.mSaomaio = null;
    target.mGridView = null;
  }
}
