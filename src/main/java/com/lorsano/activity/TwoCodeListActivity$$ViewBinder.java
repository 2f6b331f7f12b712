/*
 * ButterKnife binder for the scan history screen. bind looks up the required list view by id,
 * failing if it is absent, and stores it in the target's list field. unbind sets that field back
 * to null.
 */
package com.lorsano.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class TwoCodeListActivity$$ViewBinder<T extends TwoCodeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_twocode_act, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_twocode_act, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
