/*
 * Binds the two views EvaActivity declares with @Bind, looking each up in the source by id and
 * casting it to the field's type; unbind clears both fields so the activity no longer holds them.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorsano.R;
import com.jingchen.pulltorefresh.PullableListView;

public class EvaActivity$$ViewBinder<T extends EvaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.eva_listView, "field 'mlListView'");
    target.mlListView = (PullableListView) finder.castView(view, R.id.eva_listView, "field 'mlListView'");
    view = finder.findRequiredView(source, R.id.lv_footer_eva, "field 'rl'");
    target.rl = (RelativeLayout) finder.castView(view, R.id.lv_footer_eva, "field 'rl'");
  }

  @Override public void unbind(T target) {
    target.mlListView = null;
    target.rl = null;
  }
}
