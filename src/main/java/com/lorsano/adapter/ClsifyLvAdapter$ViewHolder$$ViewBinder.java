/*
 * ButterKnife view binder for ClsifyLvAdapter.ViewHolder. bind looks up the required views
 * tv_clsifyLv and clsify_lv_container in the source and casts them into the holder's tv and ll
 * fields. The finder fails if either view is missing. unbind sets both fields back to null.
 */
package com.lorsano.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.R;

public class ClsifyLvAdapter$ViewHolder$$ViewBinder<T extends ClsifyLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_clsifyLv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_clsifyLv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.clsify_lv_container, "field 'll'");
    target.ll = finder.castView(view, R.id.clsify_lv_container, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
    target.ll = null;
  }
}
