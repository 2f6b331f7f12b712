/*
 * Binds the consult fragment's single expandable list view by resource id as a required view,
 * casting it to the field type. unbind clears that field to null.
 */
package com.lorsano.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class GoodsConsultFragment$$ViewBinder<T extends GoodsConsultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_consult_lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.goods_consult_lv, "field 'mLv'");
  }

  @Override public void unbind(T target) {
    target.mLv = null;
  }
}
