/*
 * Binds the tab host's progress view, radio group and the group's container by resource id as
 * required views. progressBar is assigned without castView because its field type is plain View,
 * and unbind nulls all three fields.
 */
package com.lorsano.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class GoodsDetailFragment22$$ViewBinder<T extends GoodsDetailFragment22> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.radiogroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.radiaoGroup_container, "field 'mGroupContainer'");
    target.mGroupContainer = finder.castView(view, R.id.radiaoGroup_container, "field 'mGroupContainer'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.mGroup = null;
    target.mGroupContainer = null;
  }
}
