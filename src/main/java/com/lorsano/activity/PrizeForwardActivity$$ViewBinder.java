/*
 * Binds the RecyclerView, FlashView banner and TabLayout of PrizeForwardActivity by resource id
 * and nulls all three on unbind.
 */
package com.lorsano.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.view.flashview.FlashView;

public class PrizeForwardActivity$$ViewBinder<T extends PrizeForwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // lv receives the RecyclerView with id fl_list.
    view = finder.findRequiredView(source, R.id.fl_list, "field 'lv'");
    target.lv = finder.castView(view, R.id.fl_list, "field 'lv'");
    view = finder.findRequiredView(source, R.id.iv_prize_top, "field 'flashView'");
    target.flashView = finder.castView(view, R.id.iv_prize_top, "field 'flashView'");
    // castView casts to the target field's type, so the view under id radioGroup must be a
    // TabLayout, not a RadioGroup.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.flashView = null;
    target.radioGroup = null;
  }
}
